/*
 * Turns one wrapped third-party ad model into the shared SDK's outputs: a display bundle, a
 * monitored view for native ads, a bound native banner, a rewarded-video run, and tracking
 * reports. The constructor builds an ITouTiaoModelWrapper from the superclass's adModel and stores
 * it in both this class and the superclass, so every override and the base class read the same
 * wrapper. Native views are wrapped in an ADMonitorView whose exposure, click and draw listeners
 * send events through report() or DspReporter. Rewarded playback installs a listener that forwards
 * callbacks by reflection to the request's listener and reports them. One-time flags keep show,
 * click and reward-error reports from repeating.
 */
package cn.privenex.sdk.request.toutiao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.ADMonitorView;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.ui.json2view.view.helper.ViewTransLayoutHelper;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.utils.ActivityStack;
import cn.privenex.sdk.utils.DspReflectSupportUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdk.utils.reflect.Reflect;
import cn.privenex.sdkdepend.dsp.api.ITouTiaoModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles only models that pass canHandleAd; native and rewarded-video models take separate paths,
 * chosen through the wrapper's isNative, isFeed and isRewardVideo checks.
 */
public class TouTiaoAdConvertor extends AbsAdConvertor {

    private static final String TAG = "TouTiaoAdConvertor";
    /**
     * Set once a show is reported by either the rewarded-video listener or the native interaction
     * listener, so both paths together send at most one "dspShow" per convertor instance.
     */
    private boolean showReported = false;
    /**
     * Shared click guard, like showReported: a click counted on the native path also suppresses
     * the rewarded path's "dspClick" report, and the reverse.
     */
    private boolean clickReported = false;
    /**
     * Limits reportRewardError to the first onVideoError of this instance; later errors are still
     * forwarded to the request's listener.
     */
    private boolean rewardErrorReported = false;
    /**
     * When non-null, the native interaction callbacks pass clicks and exposures on to it, after
     * the one-time report checks.
     */
    private ILotAdObjectProxy.ADEventListener adEventListener;
    /**
     * Stamped just before the rewarded video is shown and sent as the start time of a reward error
     * report; stays 0 if showRewardVideo never reached the reward branch.
     */
    protected long startTime = 0;


    /**
     * Built once per instance; every wrapper query below goes through this field rather than the
     * raw model.
     */
    private ITouTiaoModelWrapper dspAdModelWrapper;

    public TouTiaoAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam requestParam) {
        super(observerEntity, requestParam);
        // adModel is the superclass field filled by super(...), so the wrapper can only be built
        // after that call; the same instance is then handed to the superclass field.
        dspAdModelWrapper = DspAdModelAdapter.generateTTADWrapper(adModel);
        super.dspAdModelWrapper = dspAdModelWrapper;
    }

    @Override
    public boolean canHandleAdModel(Object adModel) {
        // Delegates to the static check so callers without an instance can run the same test.
        return canHandleAd(adModel);
    }

    /**
     * 判断能不能处理当前的广告数据模型
     */
    public static boolean canHandleAd(Object adModel) {
        // The && stops before any wrapper is built when the platform support check fails;
        // otherwise a throwaway wrapper is generated just for its canHandleAd answer.
        return DspReflectSupportUtils.isSupportTouTiao() && DspAdModelAdapter.generateTTADWrapper(adModel).canHandleAd();
    }

    @Override
    public ICliBundle convertAd2ICliBundle() {
        // Non-native models get the base bundle unchanged; native models get app info, interaction
        // type and source fields added to its tbundle.
        ICliBundle iCliBundle = super.convertAd2ICliBundle();
        if (dspAdModelWrapper.isNative()) {
            LogMan.i(TAG, "title:" + dspAdModelWrapper.getTitle() + " styleid:" + this.observerEntity.getItemConfigEntity().getStyleid() + " adslotID:" + this.adRequestParam.getAdslotID() + " adType:" + dspAdModelWrapper.convertMaterialType() + " imglist:" + dspAdModelWrapper.getImageList().toString());
            Bundle appInfo = new Bundle();
            // The logo URL is the CDN image host with a fixed file name appended, the same for
            // every ad.
            String applogo = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_default_small_video.png";
            appInfo.putString("applogo", applogo);
            iCliBundle.tbundle.putBundle("appInfo", appInfo);
            // Maps the wrapper's interaction type onto the bundle's scale: a wrapper value of 4
            // becomes 2, and any other value, for example 3, becomes 1.
            iCliBundle.tbundle.putInt("interaction_type", dspAdModelWrapper.getInteractionType() == 4 ? 2 : 1);
            iCliBundle.tbundle.putString("bottoming_union", "toutiao_union_name");
            iCliBundle.tbundle.putString("source_mark", "穿山甲·");
        }
        return iCliBundle;
    }

    @Override
    public ViewGroup convertAdEventView(Activity ac, ViewGroup renderView) {
        // Returns null unless the model is both handleable and native, so callers must be ready
        // for a missing view.
        if (canHandleAd(adModel)) {
            if (dspAdModelWrapper.isNative()) {
                // renderView is reparented under the monitor view, which then drives the exposure,
                // click and draw callbacks below; the monitor view, not renderView, is what
                // callers receive.
                ADMonitorView adMonitorView = new ADMonitorView(renderView.getContext(), "TOUTIAO");
                adMonitorView.addView(renderView);

                // Only the one-pixel and the named exposure callbacks are overridden; other
                // exposure callbacks keep the empty listener's default handling.
                adMonitorView.setOnExposedListener(new ADMonitorView.OnDspExposedListener.OnExposedEmptyListener() {
                    @Override
                    public void onOnePixlExposed() {
                        report("dsp_show1");
                    }

                    @Override
                    public void onTouTiaoExposed() {
                        super.onTouTiaoExposed();
                        report("dsp_show3");
                    }
                });
                // Every monitor-view click sends "dsp_click1"; unlike "dspClick", it is not
                // guarded by clickReported.
                adMonitorView.setOnDspClickListener(new ADMonitorView.OnDspClickListener() {
                    @Override
                    public void onClick() {
                        report("dsp_click1");
                    }
                });
                adMonitorView.setOnDspDrawListener(new ADMonitorView.OnDspDrawListener() {
                    @Override
                    public void onDraw() {
                        // Material type 4 skips the draw-time render report; on feed models the
                        // start-of-play callback below sends its own render event.
                        if (dspAdModelWrapper.convertMaterialType() != 4) {
                            DspReporter.reportRenderEvent(createVideoBuilder());
                        }
                    }
                });
                if (dspAdModelWrapper.isFeed()) {
                    // The video listener is only installed for feed models, so non-feed native ads
                    // produce no play, pause or completion reports.
                    dspAdModelWrapper.setVideoADListener(new ITouTiaoModelWrapper.VideoADListener() {
                        // Holds the latest progress position, sent with pause and completion
                        // reports; it stays 0 if no progress update arrived first.
                        long playTime;

                        @Override
                        public void onVideoLoad(Object videoAdModelWrapper) {
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            // The error and extra codes are not included; the report carries only
                            // the play-error flag.
                            DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_video_play_error", 1).getMap()));
                        }

                        @Override
                        public void onVideoADStartPlay(Object videoAdModelWrapper) {
                            // Playback start sends both a render event and a play-start video
                            // event, each on a fresh builder.
                            DspReporter.reportRenderEvent(createVideoBuilder());
                            DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_video_play_start", 1).getMap()));
                        }

                        @Override
                        public void onVideoADPaused(Object videoAdModelWrapper) {
                            DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_video_play_pause", 1)
                                    .append("opt_video_play_time", playTime).getMap()));
                        }

                        @Override
                        public void onVideoADContinuePlay(Object videoAdModelWrapper) {

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            // Only the current position is kept; duration is ignored.
                            playTime = current;
                        }

                        @Override
                        public void onVideoADComplete(Object videoAdModelWrapper) {
                            DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_is_play_complete", 1)
                                    .append("opt_video_play_time", playTime).getMap()));
                        }
                    });
                }
                return adMonitorView;
            }
        }
        return null;
    }

    @Override
    public void reportBiddingResult() {
        // Nothing is sent for models this class cannot handle.
        if (canHandleAd(adModel)) {
            // Uses the non-DSP variant, so native ads also carry description, title and image list
            // in the bidding report.
            Map<String, String> reportBaseData = getReportBaseData();
            reportBaseData.put("opt_winner", "TouTiao");
            reportBaseData.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            reportBaseData.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
            reportBaseData.put("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()));
            // Sent asynchronously under the "sdk_bidding_result" event with the current searchId.
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(searchId, 0), "sdk_bidding_result", reportBaseData);
        }
    }


    private DspReporter.ReportBuilder createVideoBuilder() {
        // Returns a new builder on each call with slot, ad id, upstream slot id, search id and
        // source set, so each report can add its own extras without affecting others.
        return DspReporter.build().setSlotid(adRequestParam.getAdslotID()).setAdID(observerEntity.getAdID()).setDspSlotid(observerEntity.getItemConfigEntity().getSlotid()).setSearchid(searchId).setAdsrc("TOUTIAO");
    }


    @Override
    public void showInterActionAd(Activity mContext, ViewGroup targetView) {
    }

    @Override
    public void showSplashView(Activity mContext, ViewGroup viewGroup) {

    }

    @Override
    public void showRewardVideo(final Activity mActivity) {
        LogMan.wqculog("激励视频--穿山甲--准备展示--栏位id:" + (adRequestParam == null ? "" : adRequestParam.getAdslotID()) + "--穿山甲版本号:" + CoreConstant.TOUTIAO_SDK_VERSION + "--isRewardVideo:" + dspAdModelWrapper.isRewardVideo());
        // Non-rewarded models return here without showing anything or installing a listener.
        if (dspAdModelWrapper.isRewardVideo()) {
            startTime = System.currentTimeMillis();
            dspAdModelWrapper.setRewardADInteractionListener(new ITouTiaoModelWrapper.RewardADInteractionListener() {
                @Override
                public void onADShow() {
                    /*
                    当广告打开
                     */
                    LogMan.i(TAG, "onAdShow");
                    LogMan.wqculog("激励视频--穿山甲--展示成功");
                    // The request's listener is invoked by method name through Reflect with an
                    // empty Bundle, so it only needs a matching method; each forward is skipped
                    // when no listener is set.
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdShow", new Bundle());
                    }
                    // The flag is set before reporting, so a repeated onADShow sends no second
                    // "dspShow" even though the listener is called again.
                    if (!showReported) {
                        showReported = true;
                        report("dspShow");
                    }
                }

                @Override
                public void onADVideoBarClick() {
                    /*
                    当广告点击
                     */
                    LogMan.i(TAG, "onAdClick");
                    LogMan.wqculog("激励视频--穿山甲--视频bar点击");
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdClick", new Bundle());
                    }
                    if (!clickReported) {
                        clickReported = true;
                        report("dspClick");
                    }
                }

                @Override
                public void onADClose() {
                    /*
                    当广告关闭当时候
                     */
                    LogMan.i(TAG, "onAdClose");
                    LogMan.wqculog("激励视频--穿山甲--页面关闭");
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdClose", new Bundle());
                        // The close event is reported only when a listener is present, unlike the
                        // reward event below.
                        DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_close", 1).getMap()));
                    }
                }

                @Override
                public void onVideoComplete() {
                    /**
                     * 视频播放完毕
                     */
                    LogMan.i(TAG, "onVideoComplete");
                    LogMan.wqculog("激励视频--穿山甲--播放完成");
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onVideoComplete", new Bundle());
                        // As with close, the completion report depends on a listener being set.
                        DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_complete", 1).getMap()));
                    }
                }

                @Override
                public void onVideoError() {
                    /**
                     * 视频播放出错
                     */
                    LogMan.i(TAG, "onVideoError");
                    // Only the first error is reported with the start time; the message text is
                    // fixed because this callback receives no error details.
                    if (!rewardErrorReported) {
                        rewardErrorReported = true;
                        String errorMsg = "ErrorCode:0" + " ErrorMsg:" + "onVideoError";
                        DspReporter.reportRewardError(
                                DspReporter.build()
                                        .setSearchid(searchId)
                                        .setAdsrc("TOUTIAO")
                                        .setDspSlotid(observerEntity.getItemConfigEntity().getSlotid())
                                        .setSlotid(adRequestParam.getAdslotID())
                                        .setStartTime(startTime)
                                        .setErrorMsg(errorMsg));
                        LogMan.wqculog("激励视频--穿山甲--播放失败--失败信息:" + errorMsg);
                    }
                    if (adRequestParam.getAdRewardVideoListener() != null) {

                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onVideoError", new Bundle());
                        // The incite-video error report also carries the material type as a
                        // string, which the other incite-video callbacks omit.
                        DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_error", 1)
                                .append("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType())).getMap()));
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    /**
                     * 视频播放达到激励条件
                     */
                    LogMan.i(TAG, "onRewardverify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    LogMan.wqculog("激励视频--穿山甲--触发奖励" + "--verify:" + rewardVerify + "--amount:" + rewardAmount + "--name:" + rewardName);
                    // Sent for every reward callback whether rewardVerify is true or false and
                    // whether a listener exists; amount and name reach only the logs.
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_reward", 1).getMap()));

                }

                @Override
                public void onSkippedVideo() {
                    /**
                     * 视频跳过播放
                     */
                    LogMan.i(TAG, "onSkippedVideo");
                    LogMan.wqculog("激励视频--穿山甲--跳过播放");
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onSkippedVideo", new Bundle());
                    }

                    // 跳过后若当前页面属于穿山甲SDK，则关闭该页面
                    Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                    if (null != currentActivity) {
                        String activityPath = currentActivity.getClass().getName();
                        if (activityPath.startsWith("com.bytedance.sdk") || activityPath.startsWith("com.bykv.vk.openvk")) {
                            currentActivity.finish();
                        }
                    }
                }
            });

            // showRewardVideo runs directly on the main thread; from any other thread it is posted
            // to the main handler, so it is not done when this method returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dspAdModelWrapper.showRewardVideo(mActivity);
            }else{
                LogMan.wqculog("激励视频--穿山甲--子线程调用--需要post至主线程");
                HandlerUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs when the posted task executes, which can be after
                        // this method returns.
                        if (dspAdModelWrapper!=null){
                            LogMan.wqculog("激励视频--穿山甲--已经post至主线程");
                            dspAdModelWrapper.showRewardVideo(mActivity);
                        }

                    }
                });
            }

        }
    }

    @Override
    public void showPartTimeJob(Activity mActivity) {
        // Callers must not request this ad type from this convertor; it always throws.
        throw new RuntimeException("不支持兼职广告类型");
    }

    @Override
    public String getConvertorName() {
        return "TouTiao";
    }

    @Override
    public void convertVideoView(LotAdBannerProxyImpl lotAdBannerView, ViewGroup targetView) {

        // Native models bind clicks and exposures through the wrapper; feed models with material
        // type 4 also get their video view placed below. A model can take both steps.
        if (dspAdModelWrapper.isNative()) {

            // Click targets are the whole banner plus, when the lookup finds it, the download bar
            // view.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(lotAdBannerView);
            View downloadbarpareopnt = AdsObjectHelper.findDspView(lotAdBannerView, "downloadbarpareopnt");
            if (downloadbarpareopnt != null) {
                clickViewList.add(downloadbarpareopnt);
            }
            dspAdModelWrapper.registerViewForInteraction(targetView, clickViewList, null, new ITouTiaoModelWrapper.ADInteractionListener() {


                @Override
                public void onClicked(View view, Object o) {
                    // Callbacks with a null second argument are ignored entirely, including the
                    // forward to adEventListener.
                    if (o != null) {
                        if (!clickReported) {
                            LogMan.e(TAG, "广告" + dspAdModelWrapper.getTitle() + "被点击");
                            clickReported = true;
                            report("dspClick");
                            // Runs only with the first counted click, together with the "dspClick"
                            // report.
                            ViewTransLayoutHelper.transChildView(lotAdBannerView);
                        }
                        if (adEventListener != null) {
                            adEventListener.onAdClick();
                        }
                    }
                }

                @Override
                public void onCreativeClick(View view, Object o) {
                    if (o != null) {
                        if (!clickReported) {
                            clickReported = true;
                            report("dspClick");
                            ViewTransLayoutHelper.transChildView(lotAdBannerView);
                        }
                        if (adEventListener != null) {
                            adEventListener.onAdClick();
                        }
                    }
                }

                @Override
                public void onShow(Object o) {

                    // Here the flag is set after report() returns, unlike the rewarded path, which
                    // sets it before.
                    if (o != null) {
                        if (!showReported) {
                            report("dspShow");
                            showReported = true;
                        }
                        if (adEventListener != null) {
                            adEventListener.onADExposed();
                        }
                    }
                }
            });
        }

        if (dspAdModelWrapper.isFeed()) {
            // For material type 4 the player container's children are replaced by the wrapper's ad
            // view; if the container or the view is missing, the layout is left unchanged.
            if (dspAdModelWrapper.convertMaterialType() == 4) {
                ViewGroup findDspPlayerdeck = AdsObjectHelper.findDspPlayerdeck(lotAdBannerView);
                if (findDspPlayerdeck != null) {
                    if (dspAdModelWrapper.getADView() != null) {
                        findDspPlayerdeck.removeAllViews();
                        findDspPlayerdeck.addView(dspAdModelWrapper.getADView());
                    }
                }
            }
        }

    }

    @Override
    public String getAggregateAdslotStyle() {
        // Always empty for this convertor.
        return "";
    }


    public void report(String event) {

        // Passing true leaves out description, title and image list, so event reports stay smaller
        // than bidding reports.
        Map<String, String> reportBaseDataInnerAD = getReportBaseData(true);
        reportBaseDataInnerAD.put("opt_event", event);
        reportBaseDataInnerAD.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
        // Every event from this class, whether one-time or repeated, goes out through this
        // asynchronous "dspReport" call with the current searchId.
        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(
                        searchId,
                        0),
                "dspReport", reportBaseDataInnerAD);
    }

    /**
     * Raw Map lets the mixed-type values below reach callers typed as Map<String, String>.
     */
    private Map getReportBaseData() {
        return getReportBaseData(false);
    }

    private Map getReportBaseData(boolean isDspReport) {
        // Values are mixed: the interaction type is stored as returned by the wrapper, while
        // price, ecpm and the filter flag are turned into strings.
        HashMap toutiaoData = new HashMap<>();
        if (dspAdModelWrapper.isNative()) {
            // Content fields are added only for native models on the non-DSP path, i.e. for
            // bidding reports.
            if (!isDspReport) {
                toutiaoData.put("opt_Description", dspAdModelWrapper.getDes());
                toutiaoData.put("opt_Title", dspAdModelWrapper.getTitle());
                toutiaoData.put("opt_imageList", StringUtils.splitList(dspAdModelWrapper.getImageList()));
            }
        }
        toutiaoData.put("opt_InteractionType", dspAdModelWrapper.getInteractionType());
        toutiaoData.put("opt_searchid", searchId);
        toutiaoData.put("opt_slotid", adRequestParam.getAdslotID());
        toutiaoData.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        // Concatenating with "" turns the numeric price into its decimal string, e.g. 12.5 becomes
        // "12.5".
        toutiaoData.put("opt_price", observerEntity.getCpm() + "");
        toutiaoData.put("opt_dsp_ecpm", observerEntity.getEcpm() + "");
        // The filter flag becomes "1" or "0" rather than a boolean.
        toutiaoData.put("opt_isFilterSDK", observerEntity.isFilterSDK() ? "1" : "0");
        toutiaoData.put("opt_src", "TouTiao");
        toutiaoData.put("opt_report_type", "0");
        toutiaoData.put("opt_unique_slotid", "");
        toutiaoData.put("opt_adid", observerEntity.getAdID());
        toutiaoData.put("opt_income_src", AbstractAdRequest.INCOME_SRC_TOUTIAO);
        toutiaoData.put("opt_sdk_adtype", adRequestParam.getAdType());
        toutiaoData.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        // Page information is appended last, so any keys it writes overwrite the same keys set
        // above; the request id is then added after it.
        appendCurPageInfo(toutiaoData);
        //dsp请求id
        toutiaoData.put("dsp_request_id", dspAdModelWrapper.getDspRequestID());
        return toutiaoData;
    }
}
