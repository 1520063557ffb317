/*
 * Builds one tab view per GFBarItemData into a LinearLayout, each with a BarViewHolder that knows
 * its position. A click on an unselected tab first reports the old and new positions through
 * Listener. It then records the new selection and rebinds every tab, so only the selected one
 * shows its selected icon. Red dots follow each item's isRedDot flag on every rebind.
 */
package com.quaveza.gcenter.floating.view.bar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.view.bar.item.GFBarItemData;

import java.util.ArrayList;

/**
 * 导航栏管理器
 * 管理导航栏的添加和点击时间的切换和显示
 */
public class GCFCenterBarsController implements ILifeCycle {

    public interface Listener {
        /**
         * 导航栏icon切换
         *
         * @param oldPos 旧的选中位置
         * @param newPos 新的选中位置
         */
        void onBarSelectionChanged(int oldPos, int newPos);
    }

    private final Context context;

    private final LinearLayout container;

    /**
     * 存储所有的 bar 依次在列表中的位置
     */
    private final ArrayList<GFBarItemData> barData;

    /**
     * 存储所有的 bar holder
     */
    private final ArrayList<BarViewHolder> viewStore;

    /**
     * 底部栏状态切换事件监听器
     */
    private final Listener listener;

    /**
     * 当前选中 navigate bar 的位置
     */
    private int selectedBarIndex = 0;

    public GCFCenterBarsController(@NonNull Context context, @NonNull LinearLayout container,
                                   @NonNull ArrayList<GFBarItemData> data, @NonNull Listener listener) {
        this.container = container;
        this.context = context;
        this.listener = listener;
        this.barData = data;
        viewStore = new ArrayList<>();
        initBarsView();
        refreshAndBindingBarsData();
    }

    private void initBarsView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < barData.size(); i++) {
            View barView = inflater.inflate(R.layout.gc_float_bar_item, container, false);
            // -1 is MATCH_PARENT; a height of 0 with weight 1 lets a vertical container split its
            // height equally among the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0);
            params.weight = 1;
            container.addView(barView, params);
            // The loop index becomes the holder id, which is compared with selectedBarIndex to
            // decide selection.
            viewStore.add(new BarViewHolder(i, barView, listener));
        }
    }

    public void refreshAndBindingBarsData() {
        BarViewHolder holder;
        GFBarItemData itemData;
        // Bounded by both lists, so an item added to barData after construction has no view and is
        // skipped.
        for (int i = 0; i < barData.size() && i < viewStore.size(); i++) {
            holder = viewStore.get(i);
            itemData = barData.get(i);
            if (holder != null && itemData != null) {
                holder.bindingData(itemData);
            }
        }
    }


    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    /**
     * 导航栏单项视图
     */
    private class BarViewHolder {

        private final int id;

        private final View itemView;

        private final ImageView icon;

        private final ImageView dot;

        public BarViewHolder(int id, View itemView, Listener listener) {
            this.id = id;
            this.itemView = itemView;
            this.icon = itemView.findViewById(R.id.gc_float_bar_item_icon);
            this.dot = itemView.findViewById(R.id.gc_float_bar_item_dot);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tab does nothing; the listener runs before
                    // selectedBarIndex changes, so getSelectedBarIndex still returns oldPos inside
                    // the callback.
                    if (selectedBarIndex != id) {
                        listener.onBarSelectionChanged(selectedBarIndex, id);
                        selectedBarIndex = id;
                        refreshAndBindingBarsData();
                    }
                }
            });
        }

        public void bindingData(GFBarItemData itemData) {
            boolean isSelect = selectedBarIndex == id;
            icon.setImageResource(isSelect ? itemData.iconSelected : itemData.iconNormal);
            // The dot image is only replaced when the dot is shown; a hidden dot keeps its last
            // image.
            if (itemData.isRedDot) {
                dot.setImageResource(itemData.iconRedDot);
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }
        }

        public View getItemView() {
            return itemView;
        }
    }

    public int getSelectedBarIndex() {
        return selectedBarIndex;
    }
}
