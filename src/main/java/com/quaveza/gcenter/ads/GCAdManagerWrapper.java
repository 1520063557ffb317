/*
 * Adapts the app's common ad-manager interface onto the GCAdManager singleton for banner,
 * interstitial, splash, reward-video and part-time-job ads. Every load or show method first reads
 * the "is_shield_lot" flag from its extra Bundle, then delegates to GCAdManager. Each GCAdManager
 * callback is turned into two things: a call on the caller's callback when it is non-null, and an
 * analytics event sent through reportGCSDKADEvent with the ad kind, an action and the slot id.
 * Splash ads take two steps that share the splashObj and splashAdCallBack fields. Optional modules
 * are found through Class.forName, so a missing class turns off that feature instead of failing.
 */
package com.quaveza.gcenter.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.iclicash.advlib.core.AdRequestParam;
import com.iclicash.advlib.core.ICliFactory;
import com.iclicash.advlib.core.IMultiAdObject;
import com.quaveza.gcenter.base.ads.IAdManager;
import com.quaveza.gcenter.base.ads.IAdPlayerManager;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.ads.IDsproxyDelegate;
import com.quaveza.gcenter.sdk.ads.options.PartTimeJobOption;
import com.quaveza.gcenter.sdk.impl.AdRewardVideoCallBackAdapter;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerLoadCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdInterActionCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdPartTimeJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoAllCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdSplashLoadCallBack;
import com.quaveza.gcenter.sdk.interfaces.InterstitialADEventListener;
import com.quaveza.gcenter.sdk.utils.ReflectSupportUtils;
import com.quaveza.gcenter.support.ad.GCAdManager;
import com.quaveza.gcenter.support.ad.GCAdObject;

import java.util.HashMap;

public class GCAdManagerWrapper implements IAdManager, IAdManager.LotAd {
    private static final String TAG = "GCAdManagerWrapper";
    /**
     * Set by showSplashAd and read by the splash load listener's onObShow and onObClicked. It
     * stays null until showSplashAd runs with a non-null container and activity, so show or click
     * events that fire before then reach no caller.
     */
    private IBase1CallBack<String> splashAdCallBack;
    /**
     * Holds the last splash object that loaded successfully. It is assigned only in loadSplashAd's
     * onAdLoaded and never reset in this class, so a later showSplashAd renders whatever was
     * loaded most recently.
     */
    private GCAdObject splashObj = null;

    /**
     * Requires a non-null initInfo. An empty or missing "lot_app_id" is fatal, so the app id must
     * be configured before any ad call. The application context, its version name and the SDK
     * client id are passed to GCAdManager.
     */
    @Override
    public void init(Application application, Bundle initInfo) {
        String lotAppId = initInfo.getString("lot_app_id");
        if (!TextUtils.isEmpty(lotAppId)) {
            boolean isShieldLot = initInfo.getBoolean("is_shield_lot");
            // When shielded, GCAdManager is not initialized, but initDsp below still runs because
            // it sits outside this branch.
            if (!isShieldLot) {
                GCAdManager.getInstance().init(application.getApplicationContext(), GCAppTools.getVersionName(application.getApplicationContext()), lotAppId, GCenterSDK.getInstance().getClientId(), 0);
                // The video player is initialized only when the LotAdFactoryProxyImpl class can be
                // loaded; see isSupportLot.
                if (isSupportLot()) {
                    initAdVideoPlayer(application.getApplicationContext());
                }
            }
            initDsp(application, initInfo);
        } else {
            throw new RuntimeException("lotsdk-AppId未配置！");
        }
    }

    /**
     * A null container is allowed only for a preload, which loads without rendering. The shield
     * check is reached only after the container test, so a null container with isPreLoad false
     * reports a load failure even when the ad is shielded. extraBundle must be non-null.
     */
    @Override
    public void loadBannerAd(boolean isPreLoad, ViewGroup container, String slotId, String placementId, Bundle extraBundle, int[] size, IAdBannerCallBack adBannerCallBack) {
        if (container != null || isPreLoad) {
            boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
            if (isShieldLot) {
                return;
            }
            Log.e("GCenterSdk-Ad", "lot主体-banner>>>>>>> " + slotId + "   >>>>> " + placementId);
            // The same GCAdManager loader serves banner and feeds ads, so every banner event is
            // reported under "gcenter_banner_ad" with this slot id.
            GCAdManager.getInstance().loadBannerOrFeedsAd(3, slotId,
                    placementId, extraBundle, size, null, new IAdBannerLoadCallBack() {
                        @Override
                        public void onAdLoadSuccess(GCAdObject mGCAdObject) {
                            reportGCSDKADEvent("gcenter_banner_ad", "load_success", slotId, "Banner广告加载成功");
                            if (null != adBannerCallBack) {
                                adBannerCallBack.onAdLoadSuccess();
                            }
                            // For a preload, success is reported and forwarded, but the loaded
                            // object is not bound to a view or kept in this class. For a normal
                            // load, the container is made visible before the ad view is bound into
                            // it.
                            if (!isPreLoad && mGCAdObject != null) {
                                container.setVisibility(View.VISIBLE);
                                // 用来展示banner 广告view
                                mGCAdObject.bindAdView(null, container);
                            }
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            // onAdFailed is reported with the "error" action, while
                            // onAdLoadFailure below uses "load_fail". Both are forwarded to the
                            // caller's callback separately.
                            reportGCSDKADEvent("gcenter_banner_ad", "error", slotId, "Banner广告展示失败：" + reason);
                            if (adBannerCallBack != null) {
                                adBannerCallBack.onAdFailed(reason);
                            }
                        }

                        @Override
                        public void onAdLoadFailure(String reason) {
                            reportGCSDKADEvent("gcenter_banner_ad", "load_fail", slotId, "Banner广告加载失败");
                            if (adBannerCallBack != null) {
                                adBannerCallBack.onAdLoadFailure(reason);
                            }
                        }

                        @Override
                        public void onAdLoadStart() {
                            reportGCSDKADEvent("gcenter_banner_ad", "load_start", slotId, "Banner广告加载开始");
                            if (null != adBannerCallBack) {
                                adBannerCallBack.onAdLoadStart();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            reportGCSDKADEvent("gcenter_banner_ad", "click", slotId, "Banner广告内触发点击");
                            if (null != adBannerCallBack) {
                                adBannerCallBack.onAdClick();
                            }
                        }

                        @Override
                        public void onADExposed() {
                            // Exposure is reported with the "display" action and forwarded as
                            // onADExposed.
                            reportGCSDKADEvent("gcenter_banner_ad", "display", slotId, "Banner广告展示成功");
                            if (adBannerCallBack != null) {
                                adBannerCallBack.onADExposed();
                            }
                        }
                    });
        } else {
            // Reached only when the container is null and this is not a preload. In that case no
            // request is made.
            if (adBannerCallBack != null) {
                adBannerCallBack.onAdLoadFailure("banner container null exception");
            }
        }
    }


    /**
     * Unlike loadBannerAd, the shield check comes first, so a shielded call returns silently even
     * with a null container. When not shielded, the ad is shown as soon as it loads, into the
     * given container, using the given activity.
     */
    @Override
    public void loadInterActionAd(final Activity activity, final ViewGroup container, final String
            slotId, String placementId, Bundle extraBundle, final IAdInterActionCallBack adInterActionCallBack) {

        boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
        if (isShieldLot) {
            return;
        }
        Log.e("GCenterSdk-Ad", "lot主体-插屏广告>>>>>>> " + slotId + "   >>>>> " + placementId);
        if (container != null) {
            GCAdManager.getInstance().loadInterActionAd(slotId, placementId, extraBundle, null, null, new InterstitialADEventListener() {
                @Override
                public void onInterstitialAdStart() {
                    reportGCSDKADEvent("gcenter_interaction_ad", "load_start", slotId, "插屏广告加载开始");
                    if (adInterActionCallBack != null) {
                        adInterActionCallBack.onAdLoadStart();
                    }
                }

                @Override
                public void onInterstitialAdShow() {
                    reportGCSDKADEvent("gcenter_interaction_ad", "display", slotId, "插屏广告展示成功");
                    if (adInterActionCallBack != null) {
                        adInterActionCallBack.onADExposed();
                    }
                }

                @Override
                public void onInterstitialAdSuccess(GCAdObject adObject) {
                    // Load success is forwarded before the container is made visible and the ad is
                    // shown, so the caller's onAdLoadSuccess runs before rendering.
                    reportGCSDKADEvent("gcenter_interaction_ad", "load_success", slotId, "插屏广告加载成功");
                    if (null != adInterActionCallBack) {
                        adInterActionCallBack.onAdLoadSuccess();
                    }
                    if (adObject != null) {
                        container.setVisibility(View.VISIBLE);
                        adObject.showInterActionAd(activity, container);
                    }
                }

                // Close and the three video lifecycle callbacks below are neither reported nor
                // forwarded, so the caller never learns when the interstitial ends.
                @Override
                public void onInterstitialAdClose() {
                }

                @Override
                public void onInterstitialAdClicked() {
                    reportGCSDKADEvent("gcenter_interaction_ad", "click", slotId, "插屏广告内触发点击");
                    if (null != adInterActionCallBack) {
                        adInterActionCallBack.onAdClick();
                    }
                }

                @Override
                public void onInterstitialAdFailed(String reason) {
                    reportGCSDKADEvent("gcenter_interaction_ad", "load_fail", slotId, "插屏广告加载失败");
                    if (null != adInterActionCallBack) {
                        adInterActionCallBack.onAdLoadFailure(reason);
                    }
                }

                @Override
                public void onInterstitialAdVideoStart() {
                }

                @Override
                public void onInterstitialAdVideoEnd() {
                }

                @Override
                public void onInterstitialAdVideoError(String reason) {
                }
            });
        } else {
            // Uses the same failure text as the banner path, so a caller cannot tell from the
            // message which ad kind failed.
            if (adInterActionCallBack != null) {
                adInterActionCallBack.onAdLoadFailure("banner container null exception");
            }
        }
    }

    /**
     * The shield flag picks the path instead of ending the call. When not shielded, GCAdManager's
     * reward video is used. When shielded, loadDefaultVideoAd makes a direct request through
     * ICliFactory, so the caller gets reward-video callbacks either way.
     */
    @Override
    public void showRewardVideoAd(final Activity activity, final String slotId,
                                  String placementId, Bundle extraBundle, Bundle params, final IAdRewardVideoCallBack adVideoCallBack) {
        Log.e("GCenterSdk-Ad", "lot主体-激励视频>>>>>>> " + slotId + "   >>>>> " + placementId);
        boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
        if (!isShieldLot) {
            loadLotRewardVideoAd(slotId, placementId, extraBundle, activity, adVideoCallBack);
        } else {
            loadDefaultVideoAd(activity, adVideoCallBack);
        }
    }

    /**
     * The caller's adCallBack receives the load stage: 0 for start, 1 for loaded and 2 for failed.
     * Show and click events go instead to splashAdCallBack, which showSplashAd sets, with codes 1
     * for show and 0 for click, so the codes mean different things on the two callbacks.
     */
    @Override
    public void loadSplashAd(String slotId, String placementId, Bundle extraBundle, final IBase1CallBack<String> adCallBack) {
        boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
        if (isShieldLot) {
            return;
        }
        Log.e("GCenterSdk-Ad", "lot主体-开屏>>>>>>> " + slotId + "   >>>>> " + placementId);
        reportGCSDKADEvent("gcenter_splash_ad", "load_start", slotId, "开屏广告加载开始");
        if (adCallBack != null) {
            adCallBack.onCallBack(0, "开始加载开屏");
        }
        GCAdManager.getInstance().loadSplashAd(slotId, placementId, extraBundle, new IAdSplashLoadCallBack() {
            @Override
            public void onAdLoaded(GCAdObject gcAdObject) {
                reportGCSDKADEvent("gcenter_splash_ad", "load_success", slotId, "开屏广告加载成功");
                // Saved so that a later showSplashAd can render the loaded object. Loading alone
                // displays nothing.
                splashObj = gcAdObject;
                if (adCallBack != null) {
                    adCallBack.onCallBack(1, "开始加载成功");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                reportGCSDKADEvent("gcenter_splash_ad", "load_fail", slotId, "开屏广告加载失败：" + reason);
                if (adCallBack != null) {
                    adCallBack.onCallBack(2, "开始加载失败");
                }
            }

            @Override
            public void onObShow() {
                // 展示
                if (splashAdCallBack != null) {
                    splashAdCallBack.onCallBack(1, "开屏广告展示");
                }
            }

            // Time-over and skip are neither reported nor forwarded, so neither callback is told
            // that the splash ended.
            @Override
            public void onObTimeOver() {

            }

            @Override
            public void onObSkip() {
                // 跳过
            }

            @Override
            public void onObClicked() {
                if (splashAdCallBack != null) {
                    splashAdCallBack.onCallBack(0, "开屏广告点击");
                }
            }
        });
    }

    /**
     * Preloads by calling GCAdManager's showRewardVideoAd with "is_preload" set to true. That flag
     * is written into the Bundle object the caller passed, so a caller that reuses the Bundle
     * later still carries it.
     */
    @Override
    public void preLoadRewardVideoAd(String slotId, String placementId, Bundle extraBundle, IAdRewardVideoCallBack adRewardVideoCallBack) {
        boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
        if (isShieldLot) {
            return;
        }
        Log.e("GCenterSdk-Ad", "lot主体-预加载激励视频>>>>>>> " + slotId + "   >>>>> " + placementId);
        if (extraBundle != null) {
            extraBundle.putBoolean("is_preload", true);
        }

        // Every event from this preload request is ignored: nothing is reported and nothing is
        // forwarded.
        GCAdManager.getInstance().showRewardVideoAd(slotId, placementId, extraBundle, new IAdRewardVideoAllCallBack() {
            @Override
            public void onAdClose() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onAdLoadStart() {
            }

            @Override
            public void onAdLoadFailure(String reason) {
            }

            @Override
            public void onAdLoadSuccess(GCAdObject gcAdObject) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdError(String reason) {
            }

            @Override
            public void onAdComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * Requires non-null extraBundle and partTimeJobOption. The option's index is written into the
     * caller's Bundle under "job_index" before the request, so GCAdManager receives it with the
     * other extras.
     */
    @Override
    public void showPartTimeJobAd(final Activity activity, final String slotId, String placementId, Bundle extraBundle, PartTimeJobOption partTimeJobOption, final IAdJobCallBack adPartTimeJobCallBack) {
        boolean isShieldLot = extraBundle.getBoolean("is_shield_lot");
        if (isShieldLot) {
            return;
        }
        Log.e("GCenterSdk-Ad", "lot主体-兼职广告>>>>>>> " + slotId + "   >>>>> " + placementId);
        extraBundle.putString("job_index", partTimeJobOption.index);
        // In this listener each event is forwarded to the caller first and then reported, the
        // reverse of the banner and interstitial listeners.
        GCAdManager.getInstance().showPartTimeJobAd(slotId, placementId, extraBundle,
                new IAdPartTimeJobCallBack() {

                    @Override
                    public void onAdShow(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdShow(bundle);
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "display", slotId, "job广告开始");
                    }

                    @Override
                    public void onAdLoadSuccess(final GCAdObject gcAdObject) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdLoadSuccess();
                        }

                        // The job ad is shown on the UI thread only when the activity is still
                        // alive. If it is not, load success is still forwarded and reported, but
                        // nothing is displayed.
                        if (gcAdObject != null && checkActivityExist(activity)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 用来展示兼职广告，建议在UI线程中执行
                                    gcAdObject.showPartTimeJob(activity);
                                }
                            });
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "load_success", slotId, "job广告加载成功");
                    }

                    @Override
                    public void onAdLoadFailure(String reason) {
                        if (adPartTimeJobCallBack != null) {
                            // The reason is prefixed before forwarding, while the analytics
                            // message carries its own prefix.
                            adPartTimeJobCallBack.onAdLoadFailure("加载失败：" + reason);
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "load_fail", slotId, "job广告加载失败：" + reason);
                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdClose(bundle);
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "close", slotId, "job广告关闭");
                    }

                    @Override
                    public void onAdClick(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdClick(bundle);
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "click", slotId, "job广告内触发点击");
                    }

                    @Override
                    public void onAdError(String reason) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdError("失败：" + reason);
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "error", slotId, "job广告出错：" + reason);
                    }

                    @Override
                    public void onAdLoadStart() {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdLoadStart();
                        }
                        reportGCSDKADEvent("gcenter_job_ad", "load_start", slotId, "job广告加载开始");
                    }
                });
    }

    /**
     * Identifies this wrapper's ad subject as "lot".
     */
    @Override
    public String getAdSubject() {
        return "lot";
    }

    /**
     * onAdLoadStart fires before the support check, so when the request cannot be made the caller
     * sees a start followed by a load failure. The same fixed slot id is used for the request and
     * for every analytics event on this path.
     */
    private void loadDefaultVideoAd(final Activity activity, final IAdRewardVideoCallBack adVideoCallBack) {
        if (adVideoCallBack != null) {
            adVideoCallBack.onAdLoadStart();
        }

        // The direct request is possible only when ReflectSupportUtils reports support. Otherwise
        // the else branch fails the load at once.
        if (ReflectSupportUtils.isSupportAdx()) {
            reportGCSDKADEvent("gcenter_video_ad", "load_start", "9009032", "视频广告加载开始");
            Bundle mOptionBundle = new Bundle();

            // If the package lookup fails, the version stays empty and the request still goes
            // ahead with it.
            String appVersion = "";
            try {
                appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).
                        versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ICliFactory cliFactory = ICliFactory.obtainInstance(activity, appVersion);
            // The request carries the fixed slot id, ad type 4 and an empty options Bundle. Load
            // results go to the load listener and playback events go to the reward-video listener.
            cliFactory.createNativeMultiAdRequest().invokeADV(new AdRequestParam.Builder()
                    .adslotID("9009032")
                    .adType(4)
                    .extraBundle(mOptionBundle)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(final IMultiAdObject adObject) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdLoadSuccess();
                            }
                            // Showing must happen on the UI thread and only while the activity is
                            // alive. A finished or destroyed activity gets load success but no
                            // video.
                            if (adObject != null && checkActivityExist(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adObject.showRewardVideo(activity);
                                    }
                                });
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "load_success", "9009032", "视频广告加载成功");
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdLoadFailure(reason);
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "load_fail", "9009032", "视频广告加载失败：" + reason);
                        }
                    })
                    .adRewardVideoListener(new AdRequestParam.ADRewardVideoListener() {
                        @Override
                        public void onAdShow(Bundle bundle) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdShow();
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "display", "9009032", "视频广告播放开始");
                        }

                        @Override
                        public void onAdClose(Bundle bundle) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdClose();
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "close", "9009032", "视频广告关闭");
                        }

                        // In this fallback path, click and skip are reported as events but
                        // are not forwarded to adVideoCallBack.
                        @Override
                        public void onAdClick(Bundle bundle) {
                            reportGCSDKADEvent("gcenter_video_ad", "click", "9009032", "视频广告内触发点击");
                        }

                        @Override
                        public void onVideoError(Bundle bundle) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdError("播放失败");
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "error", "9009032", "视频广告出错");
                        }

                        @Override
                        public void onVideoComplete(Bundle bundle) {
                            if (adVideoCallBack != null) {
                                adVideoCallBack.onAdComplete();
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "complete", "9009032", "视频广告播放完成");
                        }

                        // As in the lot path, onReward is forwarded through the adapter's onReward.
                        @Override
                        public void onReward(Bundle bundle) {
                            if (adVideoCallBack instanceof AdRewardVideoCallBackAdapter) {
                                ((AdRewardVideoCallBackAdapter) adVideoCallBack).onReward();
                            }
                            reportGCSDKADEvent("gcenter_video_ad", "reward", "9009032", "视频广告触发奖励");
                        }

                        @Override
                        public void onSkippedVideo(Bundle bundle) {
                            reportGCSDKADEvent("gcenter_video_ad", "skip", "9009032", "视频广告跳过");
                        }
                    })
                    .build());
        } else {
            // The unsupported case is both forwarded and reported as a load failure with the same
            // reason text.
            if (adVideoCallBack != null) {
                adVideoCallBack.onAdLoadFailure("cpcSdk加载失败");
            }
            reportGCSDKADEvent("gcenter_video_ad", "load_fail", "9009032", "视频广告加载失败：cpcSdk加载失败");
        }
    }

    /**
     * Maps GCAdManager's reward-video callbacks onto the caller's callback and analytics. Load
     * failures and errors get a text prefix, while click and skip are only reported.
     */
    private void loadLotRewardVideoAd(final String slotId, String placementId, Bundle extraBundle, final Activity activity, final IAdRewardVideoCallBack adVideoCallBack) {
        GCAdManager.getInstance().showRewardVideoAd(slotId, placementId, extraBundle, new IAdRewardVideoAllCallBack() {
            @Override
            public void onAdLoadStart() {
                if (adVideoCallBack != null) {
                    adVideoCallBack.onAdLoadStart();
                }
                reportGCSDKADEvent("gcenter_video_ad", "load_start", slotId, "视频广告加载开始");
            }

            @Override
            public void onAdLoadFailure(String reason) {
                if (adVideoCallBack != null) {
                    adVideoCallBack.onAdLoadFailure("加载失败：" + reason);
                }
                reportGCSDKADEvent("gcenter_video_ad", "load_fail", slotId, "视频广告加载失败：" + reason);
            }

            @Override
            public void onAdLoadSuccess(final GCAdObject gcAdObject) {
                if (null != adVideoCallBack) {
                    adVideoCallBack.onAdLoadSuccess();
                }

                // Same guard as the default path: the video starts on the UI thread only if the
                // load returned an object and the activity is still alive.
                if (gcAdObject != null && checkActivityExist(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 用来展示激励视频广告，建议在UI线程中执行
                            gcAdObject.showRewardVideo(activity);
                        }
                    });
                }
                reportGCSDKADEvent("gcenter_video_ad", "load_success", slotId, "视频广告加载成功");
            }

            @Override
            public void onAdShow() {
                if (null != adVideoCallBack) {
                    adVideoCallBack.onAdShow();
                }
                reportGCSDKADEvent("gcenter_video_ad", "display", slotId, "视频广告播放开始");
            }

            @Override
            public void onReward() {
                // A plain IAdRewardVideoCallBack that does not extend the adapter receives no
                // reward notification, but the reward is still reported.
                if (adVideoCallBack instanceof AdRewardVideoCallBackAdapter) {
                    AdRewardVideoCallBackAdapter adapter = ((AdRewardVideoCallBackAdapter) adVideoCallBack);
                    adapter.onReward();
                }
                reportGCSDKADEvent("gcenter_video_ad", "reward", slotId, "视频广告触发奖励");
            }

            @Override
            public void onAdClick() {
                reportGCSDKADEvent("gcenter_video_ad", "click", slotId, "视频广告内触发点击");
            }

            @Override
            public void onAdClose() {
                if (null != adVideoCallBack) {
                    adVideoCallBack.onAdClose();
                }
                reportGCSDKADEvent("gcenter_video_ad", "close", slotId, "视频广告关闭");
            }

            @Override
            public void onAdError(String reason) {
                if (null != adVideoCallBack) {
                    adVideoCallBack.onAdError("播放失败：" + reason);
                }
                reportGCSDKADEvent("gcenter_video_ad", "error", slotId, "视频广告出错：" + reason);
            }

            @Override
            public void onAdComplete() {
                // 广告播放完成
                if (null != adVideoCallBack) {
                    adVideoCallBack.onAdComplete();
                }
                reportGCSDKADEvent("gcenter_video_ad", "complete", slotId, "视频广告播放完成");
            }

            @Override
            public void onSkippedVideo() {
                // 广告视频跳过
                reportGCSDKADEvent("gcenter_video_ad", "skip", slotId, "视频广告跳过");
            }
        });
    }

    /**
     * Finds the optional ToponProxy delegate and, when present, passes it the application context
     * and the full initInfo Bundle. If the class is missing, the step is skipped silently.
     */
    private void initDsp(Application application, Bundle extraBundle) {
        IDsproxyDelegate proxyDelegate = isSupportTopon();
        if (null != proxyDelegate) {
            proxyDelegate.init(application.getApplicationContext(), extraBundle);
        }
    }

    /**
     * Must follow a successful loadSplashAd. The callback is stored before splashObj is checked,
     * so if nothing has loaded yet nothing is shown and the callback gets no result. A null
     * container or activity is reported with code 2.
     */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, IBase1CallBack<String> adSplashCallBack) {
        if (container != null) {
            if (activity != null) {
                splashAdCallBack = adSplashCallBack;
                if (null != splashObj) {
                    splashObj.showSplashView(activity, container);
                }
            } else {
                if (adSplashCallBack != null) {
                    adSplashCallBack.onCallBack(2, "activity null exception");
                }
            }
        } else {
            if (adSplashCallBack != null) {
                adSplashCallBack.onCallBack(2, "splash container null exception");
            }
        }
    }

    /**
     * Creates GCAdPlayerManagerWrapper by reflection and calls its init. Any exception, including
     * a missing class, is swallowed and only a console line is printed, so init continues without
     * a player.
     */
    private void initAdVideoPlayer(Context context) {
        try {
            Class proxy = Class.forName("com.quaveza.gcenter.ads.player.GCAdPlayerManagerWrapper");
            IAdPlayerManager manager = (IAdPlayerManager) proxy.newInstance();
            if (manager != null) {
                manager.init(context);
            }
        } catch (Exception e) {
            System.out.println("adplayer error");
        }
    }

    /**
     * Catching Throwable means a linkage or class-initializer error also counts as "not
     * supported", not only a missing class.
     */
    private boolean isSupportLot() {
        try {
            Class.forName("cn.privenex.shell.proxy.LotAdFactoryProxyImpl");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a new ToponProxy instance on each call, or null if the class cannot be loaded or
     * created. Callers must check for null, as initDsp does.
     */
    private IDsproxyDelegate isSupportTopon() {
        IDsproxyDelegate iDsproxyDelegate = null;
        try {
            Class proxy = Class.forName("com.quaveza.gcenter.topon.ToponProxy");
            iDsproxyDelegate = (IDsproxyDelegate) proxy.newInstance();
        } catch (Throwable e) {
            Log.e("IDsproxyDelegate", "ToponProxy null error");
        }
        return iDsproxyDelegate;
    }


    /**
     * Returns false for a null, finishing or restricted activity. On API 17 and above it also
     * requires that the activity is not destroyed, and if that check throws, alive stays true.
     * Below API 17 it assumes the activity is alive. For example, an activity that is finishing
     * returns false before the API check.
     */
    public boolean checkActivityExist(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isRestricted()) {
            if (Build.VERSION.SDK_INT >= 17) {
                boolean alive = true;

                try {
                    alive = !activity.isDestroyed();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return alive;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a new map for each call with slot_id and slot_msg and sends it at once under the
     * "NAGame/Sdk" category. For example, a banner click on slot "s1" sends event
     * "gcenter_banner_ad" with action "click" and {slot_id=s1, slot_msg=Banner广告内触发点击}.
     */
    public static void reportGCSDKADEvent(String eventName, String action, String slotId, String slotMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("slot_id", slotId);
        params.put("slot_msg", slotMsg);
        EventUtils.trackEventImmediate("NAGame/Sdk", eventName, action, params);
    }
}
