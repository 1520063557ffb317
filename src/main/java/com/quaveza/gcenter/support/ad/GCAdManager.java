/*
 * Turns each kind of ad request (banner or feed, interstitial, splash, part-time job, reward
 * video) into a LotAdRequestParam whose listeners forward every event to the caller's callback,
 * all through one process-wide instance. init saves the application context, version name and app
 * id, and builds the factory proxy. getFactory rebuilds that factory lazily from the saved values
 * when it is null, but only while the context is still reachable. Each load method builds its
 * parameters first, then asks the factory for a native multi-ad request and calls invokeADV; if
 * the factory or the request is null, the callback gets a failure message instead.
 */
package com.quaveza.gcenter.support.ad;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.api.IMultiAdRequestProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.shell.ShellParams;
import cn.privenex.shell.proxy.LotAdFactoryProxyImpl;

import com.quaveza.gcenter.sdk.interfaces.IAdBannerLoadCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdPartTimeJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoAllCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdSplashLoadCallBack;
import com.quaveza.gcenter.sdk.interfaces.InterstitialADEventListener;

import java.lang.ref.WeakReference;

public class GCAdManager {

    /**
     * Type codes handed to the builder's adType; loadBannerOrFeedsAd takes its code from the
     * caller, while the other load methods each fix their own (2 for interstitial, 6 for splash, 9
     * for part-time job, 4 for reward video).
     */
    public static final int ADTYPE_BANNER = 1;
    public static final int ADTYPE_INTERACTION = 2;
    public static final int ADTYPE_FEED = 3;
    public static final int ADTYPE_REWARD_VIDEO = 4;
    public static final int ADTYPE_AGGREGATE = 5;
    public static final int ADTYPE_SPLASH = 6;
    public static final int ADTYPE_CUSTOM = 9;

    private static String TAG = "GCAdManager";
    /**
     * Static so getFactory can rebuild the factory with the values last passed to init; they stay
     * empty strings until init runs.
     */
    private static String APP_ID = "";
    private static String VERSION_NAME = "";
    /**
     * Null until init runs, or until getFactory manages to build it from the saved context.
     */
    private LotAdFactoryProxyImpl iCliFactory;
    /**
     * Weak, so the singleton does not keep the application context alive; once it is cleared and
     * the factory is null, getFactory returns null.
     */
    private WeakReference<Context> contextWeakReference;


    /**
     * The instance is created when Inner is first loaded, so the JVM's class initialisation makes
     * it both lazy and created exactly once.
     */
    public static GCAdManager getInstance() {
        return Inner.instance;
    }

    /**
     * Returns the cached factory, or builds one from the saved context; callers read a null result
     * as a loader initialisation failure.
     */
    public LotAdFactoryProxyImpl getFactory() {
        if (iCliFactory == null) {
            // Without a prior init the reference is null, so nothing can be built and every load
            // method falls through to its failure callback.
            if (contextWeakReference == null || contextWeakReference.get() == null) {
                return null;
            }
            Context context = contextWeakReference.get();
            // A rebuilt factory gets only the version name and app id; the cid and country passed
            // to init are not stored anywhere, so they are not set here.
            ShellParams params = new ShellParams();
            params.setVersionName(GCAdManager.VERSION_NAME);
            params.setAppId(GCAdManager.APP_ID);
            iCliFactory = LotAdFactoryProxyImpl.getFactoryProxy(context, params);
        }
        return iCliFactory;
    }

    /**
     * Each call replaces the factory outright; only the application context is kept, but the
     * factory is built from the context exactly as passed in.
     */
    public void init(Context context, String versionName, String appId, String cid, int country) {
        contextWeakReference = new WeakReference<>(context.getApplicationContext());
        GCAdManager.VERSION_NAME = versionName;
        GCAdManager.APP_ID = appId;
        ShellParams params = new ShellParams();
        params.setVersionName(versionName);
        params.setAppId(appId);
        params.setCid(cid);
        params.setCountry(country);
        iCliFactory = LotAdFactoryProxyImpl.getFactoryProxy(context, params);
    }

    /**
     * Both size arrays are read at indexes 0 and 1, so a non-null array needs at least two
     * elements or building the parameters throws ArrayIndexOutOfBoundsException.
     */
    public void loadBannerOrFeedsAd(int adTpe, String adSlotID, String gdtAppID, Bundle extraBundle,
                                    int[] bannerSize,
                                    int[] expectedPicSize, final IAdBannerLoadCallBack bannerCallBack) {
        // TextUtils.isEmpty is true for both null and "", so a missing slot id fails at once
        // without touching the factory.
        if (TextUtils.isEmpty(adSlotID)) {
            if (bannerCallBack != null) {
                bannerCallBack.onAdLoadFailure("加载失败：广告位ID为空");
            }
            return;
        }
        // Null sizes fall back to fixed defaults: {640, 320} for the expected picture and {100,
        // 200} for the banner.
        if (expectedPicSize == null) {
            expectedPicSize = new int[]{640, 320};
        }
        if (bannerSize == null) {
            bannerSize = new int[]{100, 200};
        }
        // The load listener reports the outcome of fetching and prefixes its failure text, while
        // the banner event listener passes exposure, click and later failure messages through
        // unchanged.
        LotAdRequestParam adRequestParam = new LotAdRequestParam.Builder()
                .adslotID(adSlotID)
                .gdtAppID(gdtAppID)
                .bannerSize(bannerSize[0], bannerSize[1])
                .expectedPicSize(expectedPicSize[0], expectedPicSize[1])
                .adType(adTpe)
                .extraBundle(extraBundle)
                .adLoadListener(new LotAdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(ILotAdObjectProxy iLotAdObjectProxy) {
                        if (bannerCallBack != null) {
                            // The proxy is wrapped in a GCAdObject so the caller can bind it to a
                            // view later.
                            bannerCallBack.onAdLoadSuccess(new GCAdObject(iLotAdObjectProxy));
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (bannerCallBack != null) {
                            bannerCallBack.onAdLoadFailure("加载失败：" + s);
                        }
                    }
                })
                .bannerADEventListener(new LotAdRequestParam.BannerADEventListener() {
                    @Override
                    public void onADExposed() {
                        if (bannerCallBack != null) {
                            bannerCallBack.onADExposed();
                        }
                    }


                    @Override
                    public void onAdClick() {
                        if (bannerCallBack != null) {
                            bannerCallBack.onAdClick();
                        }
                    }


                    @Override
                    public void onAdFailed(String msg) {
                        if (bannerCallBack != null) {
                            bannerCallBack.onAdFailed(msg);
                        }
                    }
                })
                .build();
        // The second getFactory call returns the same cached instance the first one set, so both
        // calls see one factory.
        if (getFactory() != null) {
            IMultiAdRequestProxy adRequestProxy = getFactory().createNativeMultiAdRequest();
            if (adRequestProxy != null) {
                // onAdLoadStart fires before invokeADV, so the start event comes before any
                // success or failure the request reports.
                if (bannerCallBack != null) {
                    bannerCallBack.onAdLoadStart();
                }
                adRequestProxy.invokeADV(adRequestParam);
                return;
            }
        }
        // Reached when either the factory or the request proxy is null.
        if (bannerCallBack != null) {
            bannerCallBack.onAdLoadFailure("播放失败：加载器初始化失败");
        }
    }

    /**
     * Follows the same steps as loadBannerOrFeedsAd, with the type fixed to interstitial; the
     * empty-slot check and the size defaults match.
     */
    public void loadInterActionAd(String adSlotID, String gdtAppID, Bundle extraBundle,
                                  int[] bannerSize,
                                  int[] expectedPicSize,
                                  final InterstitialADEventListener listener) {
        if (TextUtils.isEmpty(adSlotID)) {
            if (listener != null) {
                listener.onInterstitialAdFailed("加载失败：广告位ID为空");
            }
            return;
        }
        if (expectedPicSize == null) {
            expectedPicSize = new int[]{640, 320};
        }
        if (bannerSize == null) {
            bannerSize = new int[]{100, 200};
        }
        LotAdRequestParam adRequestParam = new LotAdRequestParam.Builder()
                .adslotID(adSlotID)
                .gdtAppID(gdtAppID)
                .bannerSize(bannerSize[0], bannerSize[1])
                .expectedPicSize(expectedPicSize[0], expectedPicSize[1])
                .adType(ADTYPE_INTERACTION)//插屏
                .extraBundle(extraBundle)
                .adLoadListener(new LotAdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(ILotAdObjectProxy iLotAdObjectProxy) {
                        if (listener != null) {
                            listener.onInterstitialAdSuccess(new GCAdObject(iLotAdObjectProxy));
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (listener != null) {
                            // Load failures and later interstitial failures both reach
                            // onInterstitialAdFailed; only load failures carry the prefix.
                            listener.onInterstitialAdFailed("加载失败：" + s);
                        }
                    }
                })
                .interstitialADEventListener(new LotAdRequestParam.InterstitialADEventListener() {
                    @Override
                    public void onInterstitialAdClicked() {
                        if (listener != null) {
                            listener.onInterstitialAdClicked();
                        }
                    }

                    @Override
                    public void onInterstitialAdClose() {
                        if (listener != null) {
                            listener.onInterstitialAdClose();
                        }
                    }


                    @Override
                    public void onInterstitialAdFailed(String s) {
                        if (listener != null) {
                            listener.onInterstitialAdFailed(s);
                        }
                    }

                    @Override
                    public void onInterstitialAdShow() {
                        if (listener != null) {
                            listener.onInterstitialAdShow();
                        }
                    }

                    @Override
                    public void onInterstitialAdVideoEnd() {
                        if (listener != null) {
                            listener.onInterstitialAdVideoEnd();
                        }
                    }

                    @Override
                    public void onInterstitialAdVideoError(String s) {
                        if (listener != null) {
                            listener.onInterstitialAdVideoError(s);
                        }
                    }

                    @Override
                    public void onInterstitialAdVideoStart() {
                        if (listener != null) {
                            listener.onInterstitialAdVideoStart();
                        }
                    }
                })
                .build();
        if (getFactory() != null) {
            IMultiAdRequestProxy adRequestProxy = getFactory().createNativeMultiAdRequest();
            if (adRequestProxy != null) {
                // onInterstitialAdStart is this listener's counterpart to onAdLoadStart and
                // likewise fires before the request is sent.
                if (listener != null) {
                    listener.onInterstitialAdStart();
                }
                adRequestProxy.invokeADV(adRequestParam);
                return;
            }
        }
        if (listener != null) {
            listener.onInterstitialAdFailed("播放失败：加载器初始化失败");
        }
    }


    /**
     * 加载开屏广告
     *
     * @param adSlotID        广告ID
     * @param gdtAppID        广点通APPID
     * @param extraBundle     额外参数
     * @param splashCallBack 开屏状态
     */
    public void loadSplashAd(final String adSlotID, final String gdtAppID, final Bundle extraBundle, final IAdSplashLoadCallBack splashCallBack) {


        // Unlike the banner and interstitial paths, there is no empty-slot check and no size, so
        // the slot id goes to the builder as given.
        LotAdRequestParam adRequestParam = new LotAdRequestParam.Builder()
                .adslotID(adSlotID)
                .gdtAppID(gdtAppID)
                .adType(ADTYPE_SPLASH)
                .splashEventListener(new LotAdRequestParam.SplashEventListener() {
                    @Override
                    public void onObClicked() {
                        if (splashCallBack != null) {
                            splashCallBack.onObClicked();
                        }
                    }

                    @Override
                    public void onObShow() {
                        if (splashCallBack != null) {
                            splashCallBack.onObShow();
                        }
                    }

                    @Override
                    public void onObSkip() {
                        if (splashCallBack != null) {
                            splashCallBack.onObSkip();
                        }
                    }

                    @Override
                    public void onObTimeOver() {
                        if (splashCallBack != null) {
                            splashCallBack.onObTimeOver();
                        }
                    }
                })
                .adLoadListener(new LotAdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(ILotAdObjectProxy iLotAdObjectProxy) {
                        if (splashCallBack != null) {
                            // A null proxy is reported through onAdFailed, so the caller never
                            // receives a GCAdObject wrapping null here.
                            if (iLotAdObjectProxy == null) {
                                splashCallBack.onAdFailed("加载异常，广告实例为空");
                            } else {
                                splashCallBack.onAdLoaded(new GCAdObject(iLotAdObjectProxy));
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (splashCallBack != null) {
                            // Load failures reach the caller without a prefix, unlike the other
                            // load methods.
                            splashCallBack.onAdFailed(s);
                        }
                    }
                })
                .extraBundle(extraBundle)
                .build();
        // No start callback fires on this path; the caller hears only the result or the failure
        // below.
        if (getFactory() != null) {
            IMultiAdRequestProxy adRequestProxy = getFactory().createNativeMultiAdRequest();
            if (adRequestProxy != null) {
                adRequestProxy.invokeADV(adRequestParam);
                return;
            }
        }
        if (splashCallBack != null) {
            splashCallBack.onAdFailed("加载失败：加载器初始化失败");
        }
    }

    /**
     * Hands the URI builder to the factory's reporter; with no factory the report is dropped
     * silently and no error is raised.
     */
    public void reportAdjust(Uri.Builder url) {
        LotAdFactoryProxyImpl factory = getFactory();
        if (factory == null) {
            return;
        }
        factory.createMultiReporter().reportAdjust(url);
    }

    /**
     * 功能描述:加载兼职任务广告
     */
    public void showPartTimeJobAd(String adslotID, String aid, Bundle extraBundle, final IAdPartTimeJobCallBack adPartTimeJobCallBack) {
        // Fixes the type to the custom code and the banner size to 100 by 200, whatever the
        // caller's needs.
        LotAdRequestParam param = new LotAdRequestParam.Builder()
                .adslotID(adslotID)
                .gdtAppID(aid)
                .adType(ADTYPE_CUSTOM)
                .bannerSize(100, 200)
                .adLoadListener(new LotAdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(ILotAdObjectProxy iLotAdObjectProxy) {
                        if (adPartTimeJobCallBack != null) {
                            if (iLotAdObjectProxy == null) {
                                adPartTimeJobCallBack.onAdLoadFailure("加载异常：广告实例为空");
                            } else {
                                adPartTimeJobCallBack.onAdLoadSuccess(new GCAdObject(iLotAdObjectProxy));
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdLoadFailure("加载失败：" + s);
                        }
                    }
                })
                .partTimeJobListener(new LotAdRequestParam.PartTimeJobListener() {
                    @Override
                    public void onAdClick(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            // Click, close and show events hand the raw event bundle straight to
                            // the caller.
                            adPartTimeJobCallBack.onAdClick(bundle);
                        }
                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdClose(bundle);
                        }
                    }

                    @Override
                    public void onAdFail(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            // Only the bundle's "msg" string reaches onAdError, and getString
                            // returns null when that key is absent.
                            adPartTimeJobCallBack.onAdError(bundle.getString("msg"));
                        }
                    }

                    @Override
                    public void onAdShow(Bundle bundle) {
                        if (adPartTimeJobCallBack != null) {
                            adPartTimeJobCallBack.onAdShow(bundle);
                        }
                    }
                })
                .extraBundle(extraBundle)
                .build();
        if (getFactory() != null) {
            IMultiAdRequestProxy adRequestProxy = getFactory().createNativeMultiAdRequest();
            if (adRequestProxy != null) {
                if (adPartTimeJobCallBack != null) {
                    adPartTimeJobCallBack.onAdLoadStart();
                }
                adRequestProxy.invokeADV(param);
                return;
            }
        }
        if (adPartTimeJobCallBack != null) {
            adPartTimeJobCallBack.onAdLoadFailure("加载失败：记载器初始化失败");
        }
    }

    /**
     * 功能描述: 展示激励视频广告
     *
     * @param adSlotID       广告位ID
     * @param aid            广点通APPID
     * @param bundle         额外参数
     * @param adVideoCallBack 视频状态
     */

    public void showRewardVideoAd(String adSlotID, String aid,
                                  Bundle bundle, final IAdRewardVideoAllCallBack adVideoCallBack) {
        // Uses the reward video type with a fixed 100 by 200 banner size; null proxies on load are
        // turned into a load failure, as in the splash path.
        LotAdRequestParam adRequestParam = new LotAdRequestParam.Builder()
                .adslotID(adSlotID)
                .gdtAppID(aid)
                .adType(GCAdManager.ADTYPE_REWARD_VIDEO)
                .bannerSize(100, 200)//视频
                .adLoadListener(new LotAdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(ILotAdObjectProxy iLotAdObjectProxy) {
                        if (adVideoCallBack != null) {
                            if (iLotAdObjectProxy == null) {
                                adVideoCallBack.onAdLoadFailure("加载异常：广告实例为空");
                            } else {
                                adVideoCallBack.onAdLoadSuccess(new GCAdObject(iLotAdObjectProxy));
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdLoadFailure("加载失败：" + s);
                        }
                    }
                })
                .adRewardVideoListener(new LotAdRequestParam.ADRewardVideoListener() {
                    // The event bundles are dropped for clicks, close, show, reward and skip; the
                    // caller gets no-argument callbacks.
                    @Override
                    public void onAdClick(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdClose();
                        }
                    }

                    @Override
                    public void onAdShow(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdShow();
                        }
                    }

                    @Override
                    public void onReward(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onSkippedVideo();
                        }
                    }

                    // The library's video-complete event is reported to the caller as
                    // onAdComplete.
                    @Override
                    public void onVideoComplete(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdComplete();
                        }
                    }

                    // Here bundle is the event's own argument and shadows the method parameter;
                    // its toString is appended to the message, while extraBundle below uses the
                    // method's bundle.
                    @Override
                    public void onVideoError(Bundle bundle) {
                        if (adVideoCallBack != null) {
                            adVideoCallBack.onAdError("播放失败：" + bundle.toString());
                        }
                    }
                }).extraBundle(bundle)
                .build();
        if (getFactory() != null) {
            IMultiAdRequestProxy adRequestProxy = getFactory().createNativeMultiAdRequest();
            if (adRequestProxy != null) {
                // onAdLoadStart precedes invokeADV, so the caller sees the start before any load
                // result.
                if (adVideoCallBack != null) {
                    adVideoCallBack.onAdLoadStart();
                }
                adRequestProxy.invokeADV(adRequestParam);
                return;
            }
        }
        if (adVideoCallBack != null) {
            adVideoCallBack.onAdLoadFailure("加载失败：记载器初始化失败");
        }
    }

    /**
     * Holder class whose static field is set up only when getInstance first reads it.
     */
    private static class Inner {
        private static GCAdManager instance = new GCAdManager();
    }
}
