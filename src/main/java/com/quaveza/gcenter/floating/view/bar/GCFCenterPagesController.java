/*
 * Creates one full-size page per GFBarItemData entry, chosen by its name, stacks the pages hidden
 * in a FrameLayout and shows one at a time. switchToPage shows the new page, hides the old one and
 * reports both indices to the IFCenterListener. The constructor calls it with 0, so the first page
 * starts visible and the listener first sees an old index of -1. Red-dot data and activity resume
 * and pause are passed to every page.
 */
package com.quaveza.gcenter.floating.view.bar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.view.bar.item.GFBarItemData;
import com.quaveza.gcenter.floating.view.pages.GFItemPageCoupon;
import com.quaveza.gcenter.floating.view.pages.GFItemPageGift;
import com.quaveza.gcenter.floating.view.pages.GFItemPageNotice;
import com.quaveza.gcenter.floating.view.pages.GFItemPagePerson;
import com.quaveza.gcenter.floating.view.pages.IFCenterListener;
import com.quaveza.gcenter.floating.view.pages.IPageView;

import java.util.ArrayList;

/**
 * 单个页面处理
 */
public class GCFCenterPagesController implements ILifeCycle {

    private final Context context;
    /**
     * 作为 page 父容器
     */
    private final FrameLayout container;
    /*** 当前选中 navigate bar 的位置 */
    private int currentPageIndex = -1;
    /*** 红点信息 */
    private GCFloatDotBean dotBean;
    /*** 存储所有的 page 依次在列表中的位置 */
    private final ArrayList<GFBarItemData> barData;
    /*** 存储所有的 page view holder */
    private final ArrayList<IPageView> viewStore;
    /*** 底部栏状态切换事件监听器 */
    private final IFCenterListener listener;

    public GCFCenterPagesController(@NonNull Context context, @NonNull FrameLayout container,
                                    @NonNull ArrayList<GFBarItemData> data, @NonNull IFCenterListener listener) {
        this.container = container;
        this.context = context;
        this.listener = listener;
        this.barData = data;
        viewStore = new ArrayList<>();
        dotBean = GCFloatDotBean.createEmpty();
        initFloatCenterPages();
        switchToPage(0);
    }

    /**
     * 初始化 page 数据
     */
    private void initFloatCenterPages() {
        // Removes every view in the container, not only the pages added here.
        viewStore.clear();
        container.removeAllViews();
        for (int i = 0; i < barData.size(); i++) {
            IPageView fmView = createFloatCenter(barData.get(i).name);
            // A name other than person, coupon, gift or notice yields no page, so later pages
            // shift down and their viewStore index no longer matches their bar position.
            if (fmView != null) {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                container.addView(fmView, layoutParams);
                fmView.setVisibility(View.GONE);
                viewStore.add(fmView);
            }
        }
    }

    private IPageView createFloatCenter(String pageName) {
        IPageView pageView = null;
        if (TextUtils.equals(pageName, "person")) {
            pageView = new GFItemPagePerson(context);
        } else if (TextUtils.equals(pageName, "coupon")) {
            pageView = new GFItemPageCoupon(context);
        } else if (TextUtils.equals(pageName, "gift")) {
            pageView = new GFItemPageGift(context);
        } else if (TextUtils.equals(pageName, "notice")) {
            pageView = new GFItemPageNotice(context);
        }
        if (pageView != null) {
            // Every page gets the same listener the controller uses for page changes.
            pageView.setPageListener(listener);
        }
        return pageView;
    }

    public void switchToPage(int index) {
        // Out-of-range indices and the current page are ignored, so the listener is not called for
        // them.
        if (index >= viewStore.size() || index < 0 || currentPageIndex == index) {
            return;
        }
        // 判断界面对象是否为空
        IPageView nextPage = viewStore.get(index);
        if (nextPage == null) {
            return;
        }
        // The next page is shown before the old one is hidden; the listener then gets the old
        // index (-1 on the first call) before currentPageIndex is updated.
        nextPage.show();
        if (currentPageIndex >= 0 && currentPageIndex < viewStore.size()) {
            IPageView page = viewStore.get(currentPageIndex);
            if (page != null) {
                page.hide();
            }
        }
        listener.onPageChanged(currentPageIndex, index);
        currentPageIndex = index;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void updateDotInfo(GCFloatDotBean dotBean) {
        // Stored and pushed to each page right away; viewStore holds only non-null pages, since
        // initFloatCenterPages skips nulls.
        this.dotBean = dotBean;
        for (IPageView pageView : viewStore) {
            pageView.updateDotInfo(dotBean);
        }
    }

    @Override
    public void onActivityResume() {
        for (IPageView pageView : viewStore) {
            if (pageView != null) {
                pageView.onActivityResume();
            }
        }
    }

    @Override
    public void onActivityPause() {
        for (IPageView pageView : viewStore) {
            if (pageView != null) {
                pageView.onActivityPause();
            }
        }
    }


}
