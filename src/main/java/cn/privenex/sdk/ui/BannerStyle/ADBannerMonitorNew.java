package cn.privenex.sdk.ui.BannerStyle;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.privenex.sdk.bean.response.AdsObject;

/**
 * banner曝光监测: 布局、滚动、挂到窗口时检查banner是否有一半以上露在屏幕上, 第一次露出时回调onShow
 */
public class ADBannerMonitorNew implements ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    public interface OnShowCallback {
        void onShow();
    }

    private final LinearLayout banner;
    private final OnShowCallback onShowCallback;
    /**
     * Once this is true, check returns at once, so onShow fires at most once per monitor.
     */
    private boolean shown;

    public ADBannerMonitorNew(AdsObject adsObject, LinearLayout banner, OnShowCallback onShowCallback) {
        this.banner = banner;
        this.onShowCallback = onShowCallback;
    }

    private void check() {
        // With a zero size the half-area test would pass with nothing on screen, so the check
        // waits until the banner is laid out.
        if (shown || !banner.isShown() || banner.getWidth() == 0 || banner.getHeight() == 0) {
            return;
        }
        Rect visible = new Rect();
        if (banner.getGlobalVisibleRect(visible)
                && 2L * visible.width() * visible.height() >= (long) banner.getWidth() * banner.getHeight()) {
            shown = true;
            onShowCallback.onShow();
        }
    }

    @Override
    public void onScrollChanged() {
        check();
    }

    @Override
    public void onGlobalLayout() {
        check();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        check();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
