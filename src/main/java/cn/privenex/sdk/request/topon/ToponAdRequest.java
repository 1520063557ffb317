/*
 * Loads TopOn banner, reward video, splash and interstitial ads for the slot id in
 * itemConfigEntity. It hands the loaded SDK object to alterSuccessResult, or an error to
 * alterFailResult. Each load method builds the SDK object, attaches a listener that forwards show,
 * click, close and video events to the caller's listener from LotAdRequestParam, and then starts
 * the load. Reward video shows and clicks are also sent once per instance as dspReport events,
 * built by getReportCommonBaseData around a ToponAdModelWrapper. Native, native express, smart
 * video and part-time job requests do nothing.
 */
package cn.privenex.sdk.request.topon;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.reflect.Reflect;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.util.HashMap;
import java.util.Map;

public class ToponAdRequest extends AbstractAdRequest {

    private static final String TAG = ToponAdRequest.class.getSimpleName();
    /**
     * Each field holds the SDK object made by the matching load method, so the anonymous listeners
     * can pass it to alterSuccessResult. The interstitial and splash listeners also use these
     * fields to load again.
     */
    private ATBannerView mBannerView;
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private ATSplashAd splashAd;
    /**
     * Both flags limit the reward video dspShow and dspClick reports to at most one each per
     * request object, even if the SDK fires the callback again.
     */
    private boolean showReported;
    private boolean clickReported;

    public ToponAdRequest(ObserverMan observerMan, long timeOut) {
        super(observerMan, timeOut);
    }

    @Override
    protected void loadFeedAd(LotAdRequestParam param) {
        final LotAdRequestParam.BannerADEventListener bannerADEventListener = param.getBannerADEventListener();
        mBannerView = new ATBannerView(mContext);
        int width = param.getBannerWidth();
        int height = param.getBannerHeight();
        // Width and height come straight from the param with no fallback, unlike the splash path.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mBannerView.setPlacementId(itemConfigEntity.getSlotid());
        // The deeplink, auto-refresh and auto-refresh failure callbacks are only logged.
        mBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo entity, boolean isSuccess) {
                LogMan.d(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onBannerLoaded() {
                LogMan.d(TAG, "onBannerLoaded");
                // The banner view itself is the successful result.
                alterSuccessResult(mBannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogMan.d(TAG, "onBannerFailed: " + adError.getFullErrorInfo());
                alterFailResult(adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                LogMan.d(TAG, "onBannerClicked:" + entity.toString());
                if (bannerADEventListener != null) {
                    bannerADEventListener.onAdClick();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                LogMan.d(TAG, "onBannerShow:" + entity.toString());
                if (bannerADEventListener != null) {
                    bannerADEventListener.onADExposed();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                LogMan.d(TAG, "onBannerClose:" + entity.toString());
                // Closing a banner only detaches the view from whatever parent holds it; the
                // caller's listener is not told.
                if (mBannerView != null) {
                    //通知开发者移除Banner
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                LogMan.d(TAG, "onBannerAutoRefreshed:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogMan.d(TAG, "onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
            }
        });
        // The load starts only after the listener is attached, so the load result reaches
        // onBannerLoaded or onBannerFailed.
        mBannerView.loadAd();
    }

    @Override
    protected void loadNativeAd(LotAdRequestParam param) {
    }

    @Override
    protected void loadNativeExpressAd(LotAdRequestParam param) {
    }

    @Override
    protected void loadRewardVideoAd(LotAdRequestParam param) {
        // The caller's listener is read once. If it is null, video events and the dspShow and
        // dspClick reports are skipped, but the reward event below is still reported.
        final LotAdRequestParam.ADRewardVideoListener adRewardVideoListener = param.getAdRewardVideoListener();
        mRewardVideoAd = new ATRewardVideoAd(mContext, itemConfigEntity.getSlotid());
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
                alterSuccessResult(mRewardVideoAd);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                LogMan.d(TAG, "onRewardedVideoAdFailed" + errorCode.getFullErrorInfo());
                // The failure is passed on as the numeric code, not the full error text used by
                // the other ad types, and the same code also goes to reportError.
                alterFailResult(errorCode.getCode());
                reportError(errorCode.getCode());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    // Reflect calls the listener's method by name with a new empty Bundle. The
                    // show report is sent only when a listener exists, and showReported keeps it
                    // to the first play start.
                    Reflect.on(adRewardVideoListener).call("onAdShow", new Bundle());
                    if (!showReported) {
                        showReported = true;
                        reportEvent("dspShow", mRewardVideoAd);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    Reflect.on(adRewardVideoListener).call("onVideoComplete", new Bundle());
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    Reflect.on(adRewardVideoListener).call("onVideoError", new Bundle());
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    Reflect.on(adRewardVideoListener).call("onAdClose", new Bundle());
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    Reflect.on(adRewardVideoListener).call("onAdClick", new Bundle());
                    // The click report follows the same rule as the show report, limited by
                    // clickReported to the first click.
                    if (!clickReported) {
                        clickReported = true;
                        reportEvent("dspClick", mRewardVideoAd);
                    }
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                if (adRewardVideoListener != null) {
                    Reflect.on(adRewardVideoListener).call("onReward", new Bundle());
                }
                // The reward event is reported even when there is no listener, with
                // opt_incite_video_callback_reward set to 1. createVideoBuilder fills in the ids.
                DspReporter.reportInciteVideoEvent(createVideoBuilder()
                        .setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_reward", 1).getMap()));
            }
        });
        mRewardVideoAd.load();
    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {
        final LotAdRequestParam.SplashEventListener splashEventListener = param.getSplashEventListener();
        // A non-positive expected size falls back to 640 by 320, so a width of 0 and a height of
        // 500 gives 640 by 500.
        int width = param.getExpectedPicWidth() <= 0 ? 640 : param.getExpectedPicWidth();
        int height = param.getExpectedPicHeight() <= 0 ? 320 : param.getExpectedPicHeight();
        // No mediation request info is passed, and timeOut is narrowed from long to int for the
        // last argument.
        splashAd = new ATSplashAd(mContext, itemConfigEntity.getSlotid(), (ATMediationRequestInfo) null, new ATSplashAdListener() {

            @Override
            public void onAdLoaded() {
                alterSuccessResult(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i(TAG, "SplashAdLoadFail：" + adError.getFullErrorInfo());
                alterFailResult(adError.getFullErrorInfo());
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.i(TAG, "SplashAdShow");
                if (splashEventListener != null) {
                    splashEventListener.onObShow();
                }
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.i(TAG, "SplashAdClick");
                if (splashEventListener != null) {
                    splashEventListener.onObClicked();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, final IATSplashEyeAd iatSplashEyeAd) {
                Log.i(TAG, "SplashAdDismiss");
                //如果初始化时候没有自动刷新或者只想还需一次，可以使用load
                splashAd.loadAd();
            }
        }, (int) timeOut);
        // The size and the click-confirm flag go to the SDK as local extras, set before loadAd is
        // called.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        localMap.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localMap);
        splashAd.loadAd();
        ATSplashAd.checkSplashDefaultConfigList(mContext, itemConfigEntity.getSlotid(), null);
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {
        // The listener is read once, and each forwarded event checks it for null.
        final LotAdRequestParam.InterstitialADEventListener interstitialADEventListener = param.getInterstitialADEventListener();
        mInterstitialAd = new ATInterstitial(mContext, itemConfigEntity.getSlotid());
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            public void onInterstitialAdLoaded() {
                // The interstitial object itself is the successful result.
                alterSuccessResult(mInterstitialAd);
            }

            public void onInterstitialAdLoadFail(AdError adError) {
                LogMan.d(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                alterFailResult(adError.getFullErrorInfo());
            }

            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                LogMan.d(TAG, "onInterstitialAdClicked:\n" + atAdInfo.toString());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdClicked();
                }
            }

            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogMan.d(TAG, "onInterstitialAdShow:\n" + atAdInfo.toString());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdShow();
                }
            }

            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                LogMan.d(TAG, "onInterstitialAdClose:\n" + atAdInfo.toString());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdClose();
                }
                // After the caller is told of the close, the same interstitial is loaded again
                // with this listener still attached, so a later load result runs
                // alterSuccessResult or alterFailResult again.
                mInterstitialAd.load();
            }

            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                LogMan.d(TAG, "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdVideoStart();
                }
            }

            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogMan.d(TAG, "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdVideoEnd();
                }
            }

            public void onInterstitialAdVideoError(AdError adError) {
                LogMan.d(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                if (interstitialADEventListener != null) {
                    interstitialADEventListener.onInterstitialAdVideoError(adError.getFullErrorInfo());
                }
            }
        });
        mInterstitialAd.load();
    }

    @Override
    protected String getAdSrc() {
        // This is the same string written as opt_src in the report map and passed as adsrc in
        // createVideoBuilder.
        return "TOPON";
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        // Returns the TopOn income source whatever ad model is passed in.
        return INCOME_SRC_TOPON;
    }

    @Override
    protected String getDspSDKVersion() {
        return "";
    }

    /**
     * Does nothing for a null ad object. Otherwise it adds the event name and experiment ids to
     * the common fields and sends them asynchronously as dspReport, tagged with the current search
     * id and 0.
     */
    private void reportEvent(String event, Object mdeia) {
        if (mdeia != null) {
            Map map = getReportCommonBaseData(mdeia);
            map.put("opt_event", event);
            map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(observerMan.getSearchid(), 0), "dspReport", map);
        }
    }

    /**
     * Collects the fields shared by every dspReport call. The price comes from
     * DspAdModelAdapter.getRealPrice, given the wrapper and the configured cpm. opt_isFilterSDK is
     * always "0" and opt_adid always empty, because the wrapper returns false and an empty string
     * for them.
     */
    @SuppressWarnings("unchecked")
    private Map getReportCommonBaseData(Object mdeia) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("opt_searchid", observerMan.getSearchid());
        map.put("opt_slotid", requestParam.getAdslotID());
        map.put("opt_dsp_slotid", itemConfigEntity.getSlotid());
        IDspAdModelWrapper adModel = new ToponAdModelWrapper(mdeia);
        map.put("opt_price", DspAdModelAdapter.getRealPrice(adModel, itemConfigEntity.configCpm));
        map.put("opt_isFilterSDK", adModel.isFilterSDK() ? "1" : "0");
        map.put("opt_src", "TOPON");
        map.put("opt_report_type", "0");
        map.put("opt_unique_slotid", "");
        map.put("opt_adid", adModel.generateAdID());
        map.put("opt_sdk_adtype", requestParam.getAdType());
        map.put("opt_income_src", String.valueOf(INCOME_SRC_TOPON));
        map.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        map.put("opt_material_type", adModel.convertMaterialType());
        // Page and channel fields are added only when the caller supplied an extra bundle. A
        // missing int reads as 0 and a missing channel as an empty string. page_sum is the value
        // written to opt_current_page.
        if (requestParam.getExtraBundle() != null) {
            String cid = requestParam.getExtraBundle().getString("channel", "");
            int page_sum = requestParam.getExtraBundle().getInt("page_sum");
            int page_index = requestParam.getExtraBundle().getInt("page_index");
            int page_op = requestParam.getExtraBundle().getInt("page_op");
            map.put("opt_current_page", String.valueOf(page_sum));
            map.put("opt_current_index", String.valueOf(page_index));
            map.put("opt_orientation", page_op);
            map.put("opt_channel", cid);

        }
        return map;
    }

    /**
     * Builds the base report for reward video events from the search id, both slot ids and the
     * source name. The ad id is always empty, for the same reason as opt_adid.
     */
    private DspReporter.ReportBuilder createVideoBuilder() {
        return DspReporter.build().setSearchid(observerMan.getSearchid()).
                setSlotid(requestParam.getAdslotID()).setDspSlotid(itemConfigEntity.getSlotid()).
                setAdID(new ToponAdModelWrapper(mRewardVideoAd).generateAdID()).
                setAdsrc(getAdSrc());
    }
}
