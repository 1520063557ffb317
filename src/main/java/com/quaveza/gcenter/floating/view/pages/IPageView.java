/*
 * Base for floating-center pages: a FrameLayout that inflates the subclass's layout into itself,
 * sets the shared title bar text, and then lets the subclass wire its views. show and hide change
 * visibility and fire onPageShow or onPageHide only on an actual change, while activity resume and
 * pause re-fire the same hooks for a page that stays visible. The default hooks report exposure
 * and leave events to GFEventReporter, the leave event carrying the time since the last exposure.
 * Red-dot data arrives through updateDotInfo, is stored in dotBean and passed on via
 * onDotInfoChanged.
 */
package com.quaveza.gcenter.floating.view.pages;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.gcenter.common.beans.GCFloatDotBean;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.interfaces.IDoter;
import com.quaveza.gcenter.floating.interfaces.ILifeCycle;
import com.quaveza.gcenter.floating.utils.GFEventReporter;

import java.util.HashMap;

public abstract class IPageView extends FrameLayout implements IDoter, ILifeCycle {
    protected IFCenterListener pageListener;

    private View mTitleMenu;
    private TextView mTitleMenuText;
    private ImageView mTitleMenuIcon;
    private final View mViewRoot;
    protected GCFloatDotBean dotBean;
    private long exposureTime = 0L;

    public IPageView(@NonNull Context context) {
        super(context);
        // pageLayoutId, pageTitle and onViewCreate are called from this constructor, so subclass
        // overrides run before the subclass's own field initializers and constructor body. With
        // attachToRoot true, inflate returns this view, so mViewRoot is the page itself.
        mViewRoot = LayoutInflater.from(context).inflate(pageLayoutId(), this, true);
        initTitleBar(context);
        onViewCreate(context);
    }

    private void initTitleBar(Context context) {
        TextView titleText = mFindViewById(R.id.title_text);
        titleText.setText(pageTitle());
        mTitleMenu = mFindViewById(R.id.title_menu);
        mTitleMenuText = mFindViewById(R.id.title_menu_text);
        mTitleMenuIcon = mFindViewById(R.id.title_menu_icon);
    }

    /**
     * 页面名称
     */
    public abstract String pageName();

    /**
     * 标题
     */
    @StringRes
    public abstract int pageTitle();

    /**
     * 布局
     */
    @LayoutRes
    public abstract int pageLayoutId();

    /**
     * 控件初始化设置
     */
    public abstract void onViewCreate(Context context);

    /**
     * 监听
     */
    public void setPageListener(IFCenterListener floatListener) {
        this.pageListener = floatListener;
    }

    /**
     * 隐藏界面
     */
    public final void hide() {
        // The visibility guard keeps repeated hide calls from emitting more than one leave event;
        // show is guarded the same way.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            onPageHide();
        }
    }

    /**
     * 显示界面
     */
    public final void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            onPageShow();
        }
    }

    /**
     * 页面隐藏
     */
    public void onPageHide() {
        reportPageDismiss();
    }

    /**
     * 页面显示
     */
    public void onPageShow() {
        reportPageDisplay();
    }

    @Override
    public void onActivityResume() {
        // Pausing or resuming the activity does not change this view's visibility, so show and
        // hide would not fire; these overrides send the hooks directly, but only for a page that
        // is visible.
        if (getVisibility() == View.VISIBLE) {
            onPageShow();
        }
    }

    @Override
    public void onActivityPause() {
        if (getVisibility() == View.VISIBLE) {
            onPageHide();
        }
    }

    private void reportPageDismiss() {
        // Leave time is zero unless an exposure was recorded; e.g. exposure at 10000 ms and leave
        // at 13500 ms reports useTime 3500. Resetting exposureTime makes a second leave without a
        // new exposure report 0.
        long useTime = 0;
        if (exposureTime != 0) {
            useTime = System.currentTimeMillis() - exposureTime;
            exposureTime = 0;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageName());
        params.put("useTime", String.valueOf(useTime));
        GFEventReporter.reportEvent("float_page", "leave", params);
    }

    private void reportPageDisplay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageName());
        exposureTime = System.currentTimeMillis();
        GFEventReporter.reportEvent("float_page", "exposure", params);
    }

    @Override
    public void updateDotInfo(GCFloatDotBean bean) {
        dotBean = bean;
        onDotInfoChanged();
    }

    /**
     * 红点信息变更
     */
    public void onDotInfoChanged() {
    }

    /**
     * Lookups search only the inflated page and its children.
     */
    @NonNull
    public final <T extends View> T mFindViewById(@IdRes int resId) {
        return mViewRoot.findViewById(resId);
    }

    public void setTextMenu(@StringRes int menuResId, OnClickListener onClickListener) {
        // A zero resource id is ignored and leaves the menu as it was; otherwise the text menu is
        // shown, the icon hidden, and the click set on the menu container.
        if (menuResId != 0) {
            mTitleMenu.setVisibility(View.VISIBLE);
            mTitleMenuIcon.setVisibility(View.GONE);
            mTitleMenuText.setText(menuResId);
            mTitleMenu.setOnClickListener(onClickListener);
        }
    }

    public void setIconMenu(@DrawableRes int menuIconResId, OnClickListener onClickListener) {
        // Zero is ignored here too; this time the listener goes on the icon view itself rather
        // than on mTitleMenu.
        if (menuIconResId != 0) {
            mTitleMenu.setVisibility(View.GONE);
            mTitleMenuIcon.setVisibility(View.VISIBLE);
            mTitleMenuIcon.setImageResource(menuIconResId);
            mTitleMenuIcon.setOnClickListener(onClickListener);
        }
    }
}
