/*
 * Drives a single splash ad through a lazily created singleton. proLoadSplashAd asks AdManager to
 * load, and adEventListener turns the load codes into a status of loading, loaded, failed or
 * no-need. openSplashAd acts on that status: it shows the ad at once when it is loaded, or it
 * creates the view and sets isAdShowCalled so that the loaded callback displays it later. Show and
 * hide events from SplashAdView pass through adViewStateListener to the caller's listener, and a
 * hide drops the view reference. The asynchronous callbacks use the activity and listener from the
 * latest openSplashAd.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.jifen.platform.log.LogUtils;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.common.utils.GBaseReport;
import com.quaveza.gcenter.common.utils.point.StartReportUtils;
import com.quaveza.gcenter.common.view.SplashAdView;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;

public class SplashAdController {

    private static final String TAG = SplashAdController.class.getSimpleName();

    /**
     * The status starts at STATUS_UN_LOAD and is changed only by openSplashAd, proLoadSplashAd and
     * adEventListener.
     */
    private static final int STATUS_NO_NEED = 0;        //无需加载
    private static final int STATUS_UN_LOAD = 1;        //启动时未加载
    private static final int STATUS_LOADING = 2;        //加载中
    private static final int STATUS_LOADED = 3;         //加载完成
    private static final int STATUS_FAILED = 4;         //加载失败

    /**
     * The JVM initializes this holder on the first getInstance call, which creates the controller
     * lazily under class-initialization locking.
     */
    private static class Inner {
        private static SplashAdController controller = new SplashAdController();
    }

    private int status = STATUS_UN_LOAD;
    private Activity activity;
    private SplashAdView splashAdView;
    private IGCViewStateListener stateListener;
    /**
     * True means a view was opened before the ad finished loading, so the loaded callback must
     * display it.
     */
    private boolean isAdShowCalled = false;

    public void openSplashAd(Activity activity, IGCViewStateListener stateListener) {
        // The activity is stored even when the call is rejected below, so it becomes the activity
        // a pending load displays into.
        this.activity = activity;
        // A visible view means an ad is already playing. The new caller is told to hide, and the
        // current listener stays in place.
        if (splashAdView != null && splashAdView.getVisibility() == View.VISIBLE) {
            if (stateListener != null) {
                stateListener.hide(splashAdView, "当前已有一个开屏广告在播放");
            }
        } else {
            this.stateListener = stateListener;
            if (status == STATUS_NO_NEED) {
                isAdShowCalled = false;
                if (this.stateListener != null) {
                    this.stateListener.hide(splashAdView, "平台关闭广告播放入口");
                }
                LogUtils.i(TAG, "平台关闭广告播放入口");
            } else if (status == STATUS_LOADED) {
                createSplashView(activity);
                isAdShowCalled = false;
                displaySplashAd(activity);
            } else if (status == STATUS_LOADING) {
                // While the ad is loading, the view is created now and display waits for the
                // loaded callback.
                createSplashView(activity);
                isAdShowCalled = true;
            } else if (status == STATUS_UN_LOAD) {
                // No load is started here, so the view created in this branch is only filled if a
                // loaded callback arrives.
                boolean isNeedCheck = checkNeedShow();
                if (isNeedCheck) {
                    createSplashView(activity);
                    isAdShowCalled = true;
                } else {
                    // Caching STATUS_NO_NEED makes later opens answer hide at once without
                    // checking again.
                    status = STATUS_NO_NEED;
                    isAdShowCalled = false;
                    if (this.stateListener != null) {
                        this.stateListener.hide(null, "服务关闭开屏显示");
                    }
                }
            } else {
                // This branch is reached for STATUS_FAILED.
                isAdShowCalled = false;
                if (this.stateListener != null) {
                    this.stateListener.hide(splashAdView, "异常错误");
                }
                LogUtils.i(TAG, "广告打开失败");
            }
        }
    }

    /**
     * Each call replaces splashAdView with a new view, using exposure, progress and skip times
     * from GCmsConfigManager.
     */
    private void createSplashView(Activity activity) {
        splashAdView = new SplashAdView(activity);
        SplashAdView.Options options = new SplashAdView.Options();
        options.setExposureTimeLong(GCmsConfigManager.get().getSplashExposureTime());
        options.setMaxProgressRunTimeLong(GCmsConfigManager.get().getSplashMaxProBarRunTime());
        options.setCountDownCloseTime(GCmsConfigManager.get().getSplashSkipTime());
        splashAdView.show(activity, options, adViewStateListener);
    }

    public void closeSplashAd() {
        if (splashAdView != null) {
            splashAdView.close();
            splashAdView = null;
        } else if (this.stateListener != null) {
            stateListener.hide(null, "关闭");
        }
    }

    private static final String pointEvent = "gcenter_splash_ad";

    private void displaySplashAd(final Activity activity) {
        // If the view, its container or the activity is missing, nothing is shown and no listener
        // is called.
        if (splashAdView != null && splashAdView.getContainer() != null && activity != null) {
            AdManager.get().showSplashAd(activity,
                    splashAdView.getContainer(),
                    new IBase1CallBack<String>() {
                        @Override
                        public void onCallBack(int i, String s) {
                            // Code 1 is reported as display, 2 as error, 0 as click, and any other
                            // code is handled as a load failure.
                            switch (i) {
                                case 1:
                                    GBaseReport.reportGCSDKADEvent(pointEvent, "display", GCmsConfigManager.get().getSplashSlotIdByIndex());
                                    break;
                                case 2:
                                    GBaseReport.reportGCSDKADEvent(pointEvent, "error", GCmsConfigManager.get().getSplashSlotIdByIndex());
                                    //失败即为广告关闭
                                    if (splashAdView != null) {
                                        splashAdView.close();
                                    }
                                    if (stateListener != null) {
                                        stateListener.hide(splashAdView, "广告播放失败");
                                    }
                                    break;
                                case 0:
                                    GBaseReport.reportGCSDKADEvent(pointEvent, "click", GCmsConfigManager.get().getSplashSlotIdByIndex());

                                    //记录广告点击时间点
                                    if (!StartReportUtils.getOutExtra().containsKey("splash_ad_click")) {
                                        long endTime = SystemClock.elapsedRealtime();
                                        Long temp = (Long) StartReportUtils.getOutExtra().get("splash_ad_load");
                                        long startTime = temp == null ? 0 : temp;
                                        StartReportUtils.getOutExtra().put("splash_ad_click", endTime);
                                        StartReportUtils.adRecord("SplashAd",
                                                "view_ad_container",
                                                "click",
                                                endTime - startTime);
                                    }
                                    break;
                                default:
                                    if (splashAdView != null) {
                                        splashAdView.close();
                                    }
                                    if (stateListener != null) {
                                        stateListener.hide(splashAdView, "广告加载失败");
                                    }
                                    break;
                            }
                        }
                    }
            );
        }
    }

    public void cancel() {
        if (splashAdView != null) {
            // The view is detached but its reference and the status are kept.
            splashAdView.detachFormActivity();
        }
    }

    private boolean checkNeedShow() {
        String adId = GCmsConfigManager.get().getSplashSlotIdByIndex();
        return AdManager.get().isAdSupport() && !TextUtils.isEmpty(adId);
    }

    public void proLoadSplashAd() {
        // When an ad is not needed, the status is set to UN_LOAD rather than NO_NEED, so
        // openSplashAd checks again.
        if (!checkNeedShow()) {
            status = STATUS_UN_LOAD;
        } else {
            AdManager.get().loadSplashAd(adEventListener);
        }
    }

    private IBase1CallBack<String> adEventListener = new IBase1CallBack<String>() {

        @Override
        public void onCallBack(int status, String s) {
            // The parameter hides the field of the same name, so the field is written through
            // SplashAdController.this.
            switch (status) {
                case 0:
                    SplashAdController.this.status = STATUS_LOADING;
                    break;
                case 1:
                    SplashAdController.this.status = STATUS_LOADED;
                    // The ad is displayed into the activity saved by the latest openSplashAd.
                    if (isAdShowCalled) {
                        displaySplashAd(activity);
                    }
                    //广告加载完成
                    break;
                case 2:
                    SplashAdController.this.status = STATUS_FAILED;
                    break;
                default:
                    // Any unknown code stops further attempts: later opens answer hide straight
                    // away.
                    SplashAdController.this.status = STATUS_NO_NEED;
                    break;
            }
        }
    };

    private IGCViewStateListener adViewStateListener = new IGCViewStateListener() {
        @Override
        public void show(View view, String info) {
            if (stateListener != null) {
                stateListener.show(view, info);
            }
        }

        @Override
        public void hide(View view, String info) {
            if (stateListener != null) {
                stateListener.hide(view, info);
            }
            // Clearing the view lets the next openSplashAd pass the already-playing check.
            splashAdView = null;
        }
    };

    public static SplashAdController getInstance() {
        return Inner.controller;
    }
}
