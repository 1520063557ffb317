/*
 * Fetches ads through one IAdxAdRequest delegate per instance and turns its callbacks into results
 * for the abstract request. Each supported loader builds an AdSlot from the caller's
 * LotAdRequestParam and the inherited slot configuration, then calls the matching delegate loader.
 * On failure it calls alterFailResult; on success it calls alterSuccessResult, sometimes with a
 * listener that forwards later events to the caller. Reward video callbacks reach the caller by
 * reflection, and the first show and first click are reported through reportEvent, which starts
 * from the map built by getReportCommonBaseData. Loaders with empty bodies start no request here.
 */
package cn.privenex.sdk.request.adx;

import android.os.Bundle;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.reflect.Reflect;
import cn.privenex.sdkdepend.dsp.AdSlot;
import cn.privenex.sdkdepend.dsp.api.IAdxAdRequest;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports its source as "ADX" and its income source as INCOME_SRC_CPC for every ad, so all reports
 * from this class carry the same source values.
 */
public class CpcAdRequest extends AbstractAdRequest {
    private static final String TAG = "CpcAdRequest";
    /**
     * Set once in the constructor. Every loader checks it for null before use, and the two version
     * and search-id getters return "" when it is null.
     */
    private final IAdxAdRequest mAdxAdRequest;
    /**
     * Per-instance flags that are never reset. After the first show or click is reported, later
     * ones still reach the caller's listener but are not reported again, so a reused instance
     * reports each at most once.
     */
    private boolean mShowReported;
    private boolean mClickReported;

    /**
     * Creates the delegate from the inherited mContext and initialises it with the application
     * context before any loader can call it.
     */
    public CpcAdRequest(ObserverMan observerMan, long timeOut) {
        super(observerMan, timeOut);
        mAdxAdRequest = DspAdModelAdapter.generateAdxRequest(mContext);
        mAdxAdRequest.init(ContextUtils.getAppContext());
    }

    @Override
    protected void loadFeedAd(LotAdRequestParam param) {
        // The listener is captured as final so the anonymous callbacks below can use it. It may be
        // null, so each forward checks it first.
        final LotAdRequestParam.BannerADEventListener listener = param.getBannerADEventListener();
        // Width and height fall back on their own when they are not positive. For example, a
        // requested 0 x 500 becomes 640 x 500, and -1 x -1 becomes 640 x 320.
        int reqWidth = param.getExpectedPicWidth() <= 0 ? 640: param.getExpectedPicWidth();
        int reqHeight = param.getExpectedPicHeight() <=0 ? 320: param.getExpectedPicHeight();
        // The slot takes its id and ad count from the inherited config, the search id from
        // observerMan, and the caller's extra bundle. Feed uses ad type 3, the same type
        // loadNativeAd sends.
        AdSlot adSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(reqWidth)
                .setExpectedPicHeight(reqHeight)
                .setSearchid(observerMan.getSearchid())
                .setAdType(3)
                .setExtraBundle(param.getExtraBundle())
                .build();
        if (mAdxAdRequest!=null){
            // Feed ads go through the delegate's loadNativeAd. Only the success handling differs
            // from loadNativeAd: feed attaches an event listener.
            mAdxAdRequest.loadNativeAd(ContextUtils.getAppContext(),adSlot,new IAdxAdRequest.AdLoadListener(){

                @Override
                public void onAdFailed(String errMsg) {
                    // Failure is logged, then the request is marked failed, then the error is
                    // reported, in that order.
                    LogMan.e(TAG,errMsg);
                    alterFailResult(errMsg);
                    reportError(errMsg);
                }

                @Override
                public void onAdLoad(Object adList) {
                    // Wraps the caller's banner listener so that click, exposure and failure
                    // events on the loaded ad reach the caller.
                    alterSuccessResult(adList, new AdInfoEntity.BannerADEventListener() {
                        @Override
                        public void onAdClick() {
                            if (listener!=null){
                                listener.onAdClick();
                            }
                        }

                        @Override
                        public void onADExposed() {
                            if (listener!=null){
                                listener.onADExposed();
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            if (listener!=null){
                                listener.onAdFailed(errorMsg);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void loadNativeAd(LotAdRequestParam param) {
        // Same size fallbacks as the other loaders: 640 wide and 320 high when the request gives a
        // non-positive value.
        final int reqWidth = param.getExpectedPicWidth() <= 0 ? 640: param.getExpectedPicWidth();
        int reqHeight = param.getExpectedPicHeight() <=0 ? 320: param.getExpectedPicHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(reqWidth)
                .setExpectedPicHeight(reqHeight)
                .setSearchid(observerMan.getSearchid())
                .setAdType(3)
                .setExtraBundle(param.getExtraBundle())
                .build();
        if (mAdxAdRequest!=null){
            mAdxAdRequest.loadNativeAd(ContextUtils.getAppContext(),adSlot,new IAdxAdRequest.AdLoadListener(){

                @Override
                public void onAdFailed(String errMsg) {
                    LogMan.e(TAG,errMsg);
                    alterFailResult(errMsg);
                    reportError(errMsg);
                }

                @Override
                public void onAdLoad(Object adList) {
                    // Native success hands the ad on without any event listener, so the caller
                    // gets only the ad object.
                    alterSuccessResult(adList);
                }
            });
        }
    }

    /**
     * Empty, so no request is made and this class produces no result for this ad kind.
     */
    @Override
    protected void loadNativeExpressAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadRewardVideoAd(LotAdRequestParam param) {
        // May be null. In that case no caller callback fires, and show and click are not reported
        // either.
        final LotAdRequestParam.ADRewardVideoListener videoListener = param.getAdRewardVideoListener();
        int reqWidth = param.getExpectedPicWidth() <= 0 ? 640: param.getExpectedPicWidth();
        int reqHeight = param.getExpectedPicHeight() <=0 ? 320: param.getExpectedPicHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(reqWidth)
                .setExpectedPicHeight(reqHeight)
                .setSearchid(observerMan.getSearchid())
                .setAdType(4)
                .setExtraBundle(param.getExtraBundle())
                .build();
        if (mAdxAdRequest != null) {
            // Reward video uses ad type 4 and the delegate's loadRewardVideoAd.
            mAdxAdRequest.loadRewardVideoAd(ContextUtils.getAppContext(), adSlot, new IAdxAdRequest.RdVideoAdListener() {
                @Override
                public void onRdVideoAdFail(String errMsg) {
                    LogMan.e(TAG,errMsg);
                    alterFailResult(errMsg);
                    reportError(errMsg);
                }

                @Override
                public void onRdVideoAdLoad(Object ad) {
                    // The loaded ad is passed on without a listener, because events for this ad
                    // kind arrive through the callbacks below.
                    alterSuccessResult(ad);
                }

                @Override
                public void onRdVideoCached() {

                }

                @Override
                public void onAdShow(Bundle bundle) {
                    if (videoListener != null) {
                        // Forwards by method name through reflection and passes a new empty
                        // Bundle, not the bundle the delegate supplied.
                        Reflect.on(videoListener).call("onAdShow", new Bundle());
                        // The flag is checked after forwarding, so the caller sees every show
                        // while the report is sent only once.
                        if (mShowReported){
                            return;
                        }
                        mShowReported = true;
                        reportEvent("dspShow");
                    }
                }

                @Override
                public void onAdClick(Bundle bundle) {
                    if (videoListener != null) {
                        // Same pattern as onAdShow: every click is forwarded, but only the first
                        // is reported, as "dspClick".
                        Reflect.on(videoListener).call("onAdClick", new Bundle());
                        if (mClickReported){
                            return;
                        }
                        mClickReported = true;
                        reportEvent("dspClick");
                    }
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    if (videoListener != null) {
                        // Close, completion, error and skip are only forwarded to the caller; none
                        // of them sends a report.
                        Reflect.on(videoListener).call("onAdClose", new Bundle());
                    }
                }

                @Override
                public void onVideoComplete(Bundle bundle) {
                    if (videoListener != null) {
                        Reflect.on(videoListener).call("onVideoComplete", new Bundle());
                    }
                }

                @Override
                public void onVideoError(Bundle bundle) {
                    if (videoListener != null) {
                        Reflect.on(videoListener).call("onVideoError", new Bundle());
                    }
                }

                @Override
                public void onReward(Bundle bundle) {
                    if (videoListener != null) {
                        Reflect.on(videoListener).call("onReward", new Bundle());
                    }
                    // Sent on every reward callback, whether or not the caller gave a listener.
                    // The extra map flags it with opt_incite_video_callback_reward = 1.
                    DspReporter.reportInciteVideoEvent(createVideoBuilder()
                            .setExtraMap(new FactoryUtils.MapFactory<String, Object>()
                                    .append("opt_incite_video_callback_reward",1).getMap()));
                }

                @Override
                public void onSkippedVideo(Bundle bundle) {
                    if (videoListener != null) {
                        Reflect.on(videoListener).call("onSkippedVideo", new Bundle());
                    }
                }
            });
        }
    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {
        // The captured splash listener may be null; each forwarding method below checks it.
        final LotAdRequestParam.SplashEventListener listener = param.getSplashEventListener();
        int reqWidth = param.getExpectedPicWidth() <= 0 ? 640: param.getExpectedPicWidth();
        int reqHeight = param.getExpectedPicHeight() <=0 ? 320: param.getExpectedPicHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(reqWidth)
                .setExpectedPicHeight(reqHeight)
                .setSearchid(observerMan.getSearchid())
                .setAdType(6)
                .setExtraBundle(param.getExtraBundle())
                .build();
        if (mAdxAdRequest!=null) {
            // Splash passes the inherited mContext rather than the application context, and uses
            // ad type 6.
            mAdxAdRequest.loadSplashAd(mContext, adSlot, new IAdxAdRequest.SphAdListener() {
                @Override
                public void onError(String errMsg) {
                    // Only marks the request failed. Unlike the other loaders, it does not log the
                    // error or send an error report.
                    alterFailResult(errMsg);
                }

                @Override
                public void onTimeout() {

                }

                @Override
                public void onSphVsLoad(Object ad) {
                    // Forwards click, show, skip and time-over events from the splash ad to the
                    // caller's splash listener.
                    alterSuccessResult(ad, new AdInfoEntity.SplashEventListener() {
                        @Override
                        public void onObClicked() {
                            if (listener!=null){
                                listener.onObClicked();
                            }
                        }

                        @Override
                        public void onObShow() {
                            if (listener!=null){
                                listener.onObShow();
                            }
                        }

                        @Override
                        public void onObSkip() {
                            if (listener!=null){
                                listener.onObSkip();
                            }
                        }

                        @Override
                        public void onObTimeOver() {
                            if (listener!=null){
                                listener.onObTimeOver();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {
        // Interstitial ads reuse the banner-style listener shape. Its click, exposure and failure
        // events are mapped onto the interstitial listener's clicked, show and failed methods.
        final LotAdRequestParam.InterstitialADEventListener listener = param.getInterstitialADEventListener();
        int reqWidth = param.getExpectedPicWidth() <= 0 ? 640: param.getExpectedPicWidth();
        int reqHeight = param.getExpectedPicHeight() <=0 ? 320: param.getExpectedPicHeight();
        // Interstitial uses ad type 2 and the delegate's loadInterActionAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(reqWidth)
                .setExpectedPicHeight(reqHeight)
                .setSearchid(observerMan.getSearchid())
                .setAdType(2)
                .setExtraBundle(param.getExtraBundle())
                .build();
        if (mAdxAdRequest!=null){
            mAdxAdRequest.loadInterActionAd(ContextUtils.getAppContext(),adSlot,new IAdxAdRequest.AdLoadListener(){
                @Override
                public void onAdFailed(String errMsg) {
                    LogMan.e(TAG,errMsg);
                    alterFailResult(errMsg);
                    reportError(errMsg);
                }

                @Override
                public void onAdLoad(Object adList) {
                    alterSuccessResult(adList, new AdInfoEntity.BannerADEventListener() {
                        @Override
                        public void onAdClick() {
                            if (listener!=null){
                                listener.onInterstitialAdClicked();
                            }
                        }

                        @Override
                        public void onADExposed() {
                            if (listener!=null){
                                listener.onInterstitialAdShow();
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            if (listener!=null){
                                listener.onInterstitialAdFailed(errorMsg);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected String getAdSrc() {
        return "ADX";
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        // The adModel argument is ignored; every ad counts as CPC income.
        return  INCOME_SRC_CPC;
    }

    @Override
    protected String getDspSDKVersion() {
        // Returns "" when no delegate exists, so callers never receive null from this method.
        return mAdxAdRequest!=null?mAdxAdRequest.getSDKVersion():"";
    }

    @Override
    protected String getDspSearchId() {
        return mAdxAdRequest!=null?mAdxAdRequest.getAdxSearchId():"";
    }

    private void reportEvent(String dspEvent){
        // No report is sent unless there is a delegate and it currently exposes an ad object.
        if (mAdxAdRequest==null){
            return;
        }
        Object adObject = mAdxAdRequest.getLotAdObjectProxy();
        if (adObject==null){
            return;
        }
        // The common fields are built around the delegate's current ad object, not around any
        // particular ad passed in by a callback.
        Map reportMap = getReportCommonBaseData(adObject);
        // Adds the event name, the experiment ids and the delegate's search id. The map is then
        // sent asynchronously under "dspReport", with a TraceRcvBean made from the search id and
        // 0.
        reportMap.put("opt_event",dspEvent);
        reportMap.put("opt_exp_id",BiddingConfig.getInstance().getExpIds());
        reportMap.put("opt_dsp_search_id",getDspSearchId());
        NetUtils.AsyncBidsdkRcvReport(null,new TraceRcvBean(observerMan.getSearchid(),0),"dspReport",reportMap);
    }

    private Map getReportCommonBaseData(Object mAdInfoEntity) {
        // Collects the fields shared by event reports. The ad object is wrapped in
        // CpcAdModelWrapper to read the price, filter flag, ad id and material type. The price
        // comes from getRealPrice with the configured CPM.
        Map map = new HashMap();
        map.put("opt_searchid",observerMan.getSearchid());
        map.put("opt_slotid",requestParam.getAdslotID());
        map.put("opt_dsp_slotid",itemConfigEntity.getSlotid());
        IDspAdModelWrapper entity = new CpcAdModelWrapper(mAdInfoEntity);
        map.put("opt_price", DspAdModelAdapter.getRealPrice(entity,itemConfigEntity.configCpm));
        // Booleans become the strings "1" and "0" here, and the income source is sent as a string.
        map.put("opt_isFilterSDK", entity.isFilterSDK() ? "1" : "0");
        map.put("opt_src", "ADX");
        map.put("opt_report_type", "0");
        map.put("opt_unique_slotid","");
        map.put("opt_adid",entity.generateAdID());
        map.put("opt_sdk_adtype", requestParam.getAdType());
        map.put("opt_income_src",String.valueOf(INCOME_SRC_CPC));
        map.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        map.put("opt_material_type",entity.convertMaterialType());

        // Page fields are added only when the request has an extra bundle. Bundle.getInt returns 0
        // for a missing key, so a bundle without page_sum yields opt_current_page "0". Orientation
        // is stored as an int, while the page fields are strings.
        if (requestParam.getExtraBundle()!=null) {
            String channel = requestParam.getExtraBundle().getString("channel", "");
            int curPage = requestParam.getExtraBundle().getInt("page_sum");
            int curIndex = requestParam.getExtraBundle().getInt("page_index");
            int op = requestParam.getExtraBundle().getInt("page_op");
            map.put("opt_current_page", String.valueOf(curPage));
            map.put("opt_current_index", String.valueOf(curIndex));
            map.put("opt_orientation", op);
            map.put("opt_channel", channel);
        }
        return  map;
    }

    @Override
    protected void onAppendResponseAttrs(Object adModel, DspReporter.ReportBuilder builder) {
        // Adds title, description, image list, material type and the delegate's search id to the
        // response report as its extra map. Any extra map already set on the builder is replaced.
        IDspAdModelWrapper entity = new CpcAdModelWrapper(adModel);
        Map extraMap = new FactoryUtils.MapFactory<String, Object>().getMap();
        extraMap.put("opt_Title",entity.getTitle());
        extraMap.put("opt_Description",entity.getDes());
        extraMap.put("opt_imageList",entity.getImageList());
        extraMap.put("opt_material_type",entity.convertMaterialType());
        extraMap.put("opt_dsp_search_id",getDspSearchId());
        builder.setExtraMap(extraMap);
    }

    private DspReporter.ReportBuilder createVideoBuilder() {
        // Builds the base for reward-video reports. The ad id comes from the delegate's current ad
        // object, and the source from getAdSrc, which is "ADX".
        return DspReporter.build()
                .setSearchid(observerMan.getSearchid())
                .setSlotid(requestParam.getAdslotID())
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdID(new CpcAdModelWrapper(mAdxAdRequest.getLotAdObjectProxy()).generateAdID())
                .setAdsrc(getAdSrc());
    }
}
