/*
 * Builds a row of buttons, one per SkinUnit, inside a given LinearLayout and highlights the button
 * of the current selection. The constructor orders the units by id, selects the first, inflates
 * the buttons and binds them. A click reports the unit to the listener and then moves the
 * highlight to that unit. setCurrentSelect lets callers move the highlight too, and it rebinds
 * every button.
 */
package com.telvovex.na.test.skin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvovex.open.game.R;
import com.quaveza.gcenter.base.skin.SkinUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SkinBarController {

    private Context context;
    private ArrayList<SkinUnit> data;
    private LinearLayout viewContainer;
    private ArrayList<SkinBarViewHolder> viewHolders;
    private OnClickListener clickListener;
    private SkinUnit currentSelect;
    private boolean isLand;

    public interface OnClickListener {
        public void onClick(View view, SkinUnit skinUnit);
    }

    public SkinBarController(Context context, LinearLayout viewContainer, boolean isLand, OnClickListener listener) {
        this.context = context;
        data = new ArrayList<>();
        this.viewContainer = viewContainer;
        viewHolders = new ArrayList<>();
        this.clickListener = listener;
        this.isLand = isLand;

        convertData();
        // The unit with the lowest id starts out selected, which requires SkinUnit to have at
        // least one value.
        currentSelect = data.get(0);
        createView();
        refreshView();
    }

    private void convertData() {
        SkinUnit[] skinUnits = SkinUnit.values();
        // Sorted by getId, so button order follows the ids rather than declaration order.
        Arrays.sort(skinUnits, new Comparator<SkinUnit>() {
            @Override
            public int compare(SkinUnit o1, SkinUnit o2) {
                return o1.getId() - o2.getId();
            }
        });
        data = new ArrayList<>(Arrays.asList(skinUnits));
    }

    private void createView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        for(int i = 0 ;i < data.size(); i++){
            SkinBarViewHolder skinBarViewHolder = new SkinBarViewHolder(inflater.inflate(R.layout.gc_demo_layout_skin_bar_item, viewContainer, false));
            LinearLayout.LayoutParams params;
            // Height 0 with weight 1 in landscape and width 0 with weight 1 otherwise, so the
            // buttons share the container's length equally along one axis.
            if(isLand){
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            } else {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            params.weight = 1.0f;
            viewContainer.addView(skinBarViewHolder.itemView, params);
            viewHolders.add(skinBarViewHolder);
        }
    }

    private void refreshView() {
        // Bounded by both lists so that a size mismatch cannot index past the end of either.
        for(int i=0 ; i < data.size() && i < viewHolders.size() ; i++){
            SkinUnit skinUnit = data.get(i);
            SkinBarViewHolder viewHolder = viewHolders.get(i);
            if(skinUnit == null || viewHolder == null){
                continue;
            }
            viewHolder.bindData(skinUnit);
        }
    }

    public void setCurrentSelect(SkinUnit currentSelect) {
        this.currentSelect = currentSelect;
        refreshView();
    }

    /**
     * Non-static so that bindData can read currentSelect and clickListener and call
     * setCurrentSelect on the controller.
     */
    public class SkinBarViewHolder {

        public View itemView;
        public Button button;

        public SkinBarViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            button = this.itemView.findViewById(R.id.btn_skin_bar);
        }

        public void bindData(SkinUnit skinUnit) {
            button.setText(skinUnit.getText());
            // Compared by reference, which works because SkinUnit values are enum constants.
            button.setBackgroundResource(currentSelect == skinUnit ? R.mipmap.gc_demo_bg_btn : R.mipmap.gc_demo_bg_btn_gray);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the highlight moves, so during onClick the previous
                    // unit is still currentSelect.
                    clickListener.onClick(v, skinUnit);
                    setCurrentSelect(skinUnit);
                }
            });
        }

    }
}
