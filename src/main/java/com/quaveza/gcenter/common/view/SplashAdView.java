package com.quaveza.gcenter.common.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;

/**
 * 开屏广告视图：盖在 Activity 内容之上，底下是游戏加载页（图标、名字、进度条），上面是广告容器。
 * The skip button appears after the options' countdown; after the exposure time the view
 * closes by itself. Times of 0 or less are unset: no progress bar, skip at once, no auto close.
 */
public class SplashAdView extends FrameLayout {

    private final ViewGroup container;
    private final ProgressBar progressBar;
    private final View closeView;
    /**
     * The Handler is bound to the main looper, so the timer tasks run on the UI thread where views
     * may change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObjectAnimator progressAnimator;
    private IGCViewStateListener stateListener;

    public SplashAdView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.gc_sdk_base_layout_ad_splash, this, true);
        container = findViewById(R.id.ad_container);
        progressBar = findViewById(R.id.ad_splash_progress);
        closeView = findViewById(R.id.ad_splash_close);
        TextView tvName = findViewById(R.id.game_loading_view_name);
        tvName.setText(GCAppTools.getAppName(activity));
        closeView.setOnClickListener(v -> close());
        // The splash takes every touch, so nothing under it is clicked by mistake.
        setClickable(true);
    }

    /**
     * Covers the activity's content and starts the timers; the listener hears show now and hide
     * when the view closes.
     */
    public void show(Activity activity, Options options, IGCViewStateListener listener) {
        this.stateListener = listener;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            // Without a content view, the listener hears only hide. A later close then reports
            // nothing, since the view was never attached.
            listener.hide(this, "页面不存在");
            return;
        }
        // Detaching first drops the timers and animator of an earlier show and removes the view
        // from any earlier parent. addView would throw for a view that still has a parent.
        detachFormActivity();
        setVisibility(View.VISIBLE);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This load point, in elapsedRealtime ms, is stored in the shared start map, which
        // StartReportUtils.onAPPStart clears.
        StartReportUtils.getOutExtra().put("splash_ad_load", SystemClock.elapsedRealtime());

        if (options.maxProgressRunTimeLong > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // The bar fills linearly from 0 to its max. For example, 3 seconds gives a 3000 ms
            // animation.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, progressBar.getMax());
            progressAnimator.setDuration(options.maxProgressRunTimeLong * 1000L);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (options.countDownCloseTime > 0) {
            closeView.setVisibility(View.GONE);
            // Example: 5 seconds shows the skip button after 5000 ms.
            handler.postDelayed(() -> closeView.setVisibility(View.VISIBLE), options.countDownCloseTime * 1000L);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
        if (options.exposureTimeLong > 0) {
            // The auto close is posted on the handler, so detaching removes it and it never fires
            // after an earlier close.
            handler.postDelayed(this::close, options.exposureTimeLong * 1000L);
        }
        listener.show(this, "开屏显示");
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Removes the view and tells the listener once; later calls do nothing.
     */
    public void close() {
        // The parent is read before detaching, because detaching clears it. Only a view that was
        // actually shown reports hide.
        boolean attached = getParent() != null;
        detachFormActivity();
        IGCViewStateListener listener = stateListener;
        // The listener is cleared before the call, so a second close, even one made from inside
        // hide, does nothing.
        stateListener = null;
        if (attached && listener != null) {
            listener.hide(this, "开屏关闭");
        }
    }

    /**
     * Removes the view without telling the listener.
     */
    public void detachFormActivity() {
        // A null token removes every post of this handler: both the skip reveal and the auto
        // close.
        handler.removeCallbacksAndMessages(null);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            setVisibility(View.GONE);
            ((ViewGroup) parent).removeView(this);
        }
    }

    /**
     * 开屏配置，时间单位为秒
     */
    public static class Options {
        /**
         * All three times are in seconds. 0 or less means unset.
         */
        private long exposureTimeLong = 0L;
        private long maxProgressRunTimeLong = 0L;
        private long countDownCloseTime = 0L;

        /**
         * How long the splash stays before it closes by itself.
         */
        public void setExposureTimeLong(long exposureTimeLong) {
            this.exposureTimeLong = exposureTimeLong;
        }

        /**
         * How long the loading bar takes to fill.
         */
        public void setMaxProgressRunTimeLong(long maxProgressRunTimeLong) {
            this.maxProgressRunTimeLong = maxProgressRunTimeLong;
        }

        /**
         * When the skip button appears.
         */
        public void setCountDownCloseTime(long countDownCloseTime) {
            this.countDownCloseTime = countDownCloseTime;
        }
    }
}
