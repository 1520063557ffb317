/*
 * Builds the expanded floating panel from one layout: a side bar of items, a page area and a close
 * button. The same data list feeds a bar controller and a page controller. Choosing a bar switches
 * to the page at the same index, and a close click is passed to IFCenterListener. Dot updates
 * change isRedDot on the shared items in place, rebind the bars and pass the bean on to the pages.
 * Lifecycle calls reach both controllers only while this panel is visible.
 */
package com.quaveza.gcenter.floating.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.interfaces.IDoter;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.view.bar.GCFCenterBarsController;
import com.quaveza.gcenter.floating.view.bar.GCFCenterPagesController;
import com.quaveza.gcenter.floating.view.bar.item.GFBarItemData;
import com.quaveza.gcenter.floating.view.pages.IFCenterListener;

import java.util.ArrayList;

/**
 * 功能：悬浮窗
 */
@SuppressLint("ViewConstructor")
public class GCFloatCenter extends LinearLayout implements IDoter, ILifeCycle {
    private FrameLayout pagesContainer;
    private ImageView ivClose;
    private GCFCenterPagesController pagesController;
    private GCFCenterBarsController barsController;
    private final IFCenterListener fCenterListener;
    /**
     * Shared with both controllers; updateDotInfo edits its items in place, so the bars show new
     * flags only after refreshAndBindingBarsData.
     */
    private final ArrayList<GFBarItemData> data;

    public GCFloatCenter(@NonNull Context context, @NonNull ArrayList<GFBarItemData> data, @NonNull IFCenterListener fCenterListener) {
        super(context);
        this.fCenterListener = fCenterListener;
        this.data = data;
        initView(context);
        initCallBack();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gc_float_center_layout, this, true);
        LinearLayout sideBarsContainer = findViewById(R.id.gc_float_side_bar);
        pagesContainer = findViewById(R.id.gc_float_center_fragment);
        ivClose = findViewById(R.id.gc_float_win_close);
        // pagesController is assigned before the bar controller and its listener exist, so any
        // selection callback finds it set.
        pagesController = new GCFCenterPagesController(context, pagesContainer, data, fCenterListener);
        barsController = new GCFCenterBarsController(context, sideBarsContainer, data, new GCFCenterBarsController.Listener() {
            @Override
            public void onBarSelectionChanged(int preIndex, int curIndex) {
                // Bars and pages come from the same data list, so bar index 2 shows page 2;
                // preIndex is not used.
                pagesController.switchToPage(curIndex);
            }
        });
    }

    private void initCallBack() {
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fCenterListener.onFloatCenterCloseClick();
            }
        });
    }

    public FrameLayout getViewContainer() {
        return pagesContainer;
    }

    @Override
    public void updateDotInfo(GCFloatDotBean dotBean) {
        // Each item is matched by name to one status in the bean. A null status leaves that item's
        // flag as it is, and only a real change marks the bars for refresh. For example, gift with
        // isRedDot false and giftStatus.dotShow true becomes true and causes one rebind.
        boolean hasDotStateChanged = false;
        for (GFBarItemData datum : data) {
            if (datum == null) {
                continue;
            }
            if ("gift".equals(datum.name) && dotBean.giftStatus != null && dotBean.giftStatus.dotShow != datum.isRedDot) {
                datum.isRedDot = dotBean.giftStatus.dotShow;
                hasDotStateChanged = true;
                continue;
            }
            if ("coupon".equals(datum.name) && dotBean.couponStatus != null && dotBean.couponStatus.dotShow != datum.isRedDot) {
                datum.isRedDot = dotBean.couponStatus.dotShow;
                hasDotStateChanged = true;
                continue;
            }
            if ("notice".equals(datum.name) && dotBean.noticeStatus != null && dotBean.noticeStatus.dotShow != datum.isRedDot) {
                datum.isRedDot = dotBean.noticeStatus.dotShow;
                hasDotStateChanged = true;
                continue;
            }
            if ("person".equals(datum.name) && dotBean.personStatus != null && dotBean.personStatus.dotShow != datum.isRedDot) {
                datum.isRedDot = dotBean.personStatus.dotShow;
                hasDotStateChanged = true;
            }
        }
        // The bars are rebound at most once per call, and not at all when no flag changed.
        if (hasDotStateChanged) {
            barsController.refreshAndBindingBarsData();
        }
        // Pages get the bean on every call, even when no bar flag changed.
        pagesController.updateDotInfo(dotBean);
    }

    @Override
    public void onActivityResume() {
        // Only this view's own visibility is checked; inside GCFloatView it is GONE until the
        // panel is opened, so the controllers are not resumed while only the ball shows.
        if (getVisibility() == View.VISIBLE) {
            pagesController.onActivityResume();
            barsController.onActivityResume();
        }
    }

    @Override
    public void onActivityPause() {
        if (getVisibility() == View.VISIBLE) {
            pagesController.onActivityPause();
            barsController.onActivityPause();
        }
    }
}
