/*
 * Adapts an ad object from the com.qq.e SDK to this SDK's generic convertor contract. The base
 * class supplies the ad model, request parameters, entity and search id. This subclass adds
 * SDK-specific bundle fields, builds tracking maps sent through NetUtils and DspReporter, binds
 * native video to a media view, and shows reward videos. A static check decides whether a model
 * belongs here, by its class's package prefix and by SDK availability. A lifecycle callback can
 * tie a native ad to its hosting activity, so the ad is resumed, paused and destroyed along with
 * it.
 */
package cn.privenex.sdk.request.gdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.listener.LifecycleCallbacks;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.ADMonitorView;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.utils.ActivityStack;
import cn.privenex.sdk.utils.DspReflectSupportUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdk.utils.reflect.Reflect;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDTAdConvertor extends AbsAdConvertor {
    private static final String TAG = "GDTAdConvertor";

    /**
     * Host activity chosen by loadLifeCycle; it is held strongly here, while MLifecycle keeps only
     * weak references to it.
     */
    private Context context;
    /**
     * Read in onVideoStart to mark the video as ready; the check there skips the call while it is
     * null.
     */
    private ADMonitorView monitorView;
    private boolean showReported = false;
    private boolean clickReported = false;

    public GDTAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam adRequestParam) {
        super(observerEntity, adRequestParam);
        // Runs after super(...) returns and wraps the adModel field as it stands then;
        // convertMaterialType on this wrapper feeds several of the reports below.
        dspAdModelWrapper = new GDTAdModelWrapper(adModel);
    }

    /**
     * True only when the SDK is present and the model's class name begins with com.qq.e, so any
     * class from that package qualifies, including RewardVideoAD and NativeUnifiedADData. A null
     * model returns false without its class being read.
     */
    public static boolean canHandleAd(Object adModel) {
        return DspReflectSupportUtils.isSupportGDT() && adModel != null && adModel.getClass().getName().startsWith("com.qq.e");
    }

    @Override
    public boolean canHandleAdModel(Object adModel) {
        return canHandleAd(adModel);
    }

    @Override
    public ICliBundle convertAd2ICliBundle() {
        // Starts from the base bundle and adds keys only for native unified ads; any other model
        // type gets the base result unchanged.
        ICliBundle result = super.convertAd2ICliBundle();
        if (adModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adModel;
            //设置应用logo
            Bundle appInfo = new Bundle();
            // Falls back to a default image on the CDN image host when the icon URL is null or
            // empty.
            appInfo.putString("applogo", TextUtils.isEmpty(nativeAdData.getIconUrl()) ? ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_default_small_video.png" : nativeAdData.getIconUrl());
            // The next statement sets interaction_type to 2 only for an app ad whose status is not
            // 1, for example an app ad with status 0. Any non-app ad, or an app ad with status 1,
            // gets 1. bottoming_union then gets a fixed name.
            result.tbundle.putBundle("appInfo", appInfo);
            //区分下载型
            result.tbundle.putInt("interaction_type", (nativeAdData.isAppAd() && nativeAdData.getAppStatus() != 1) ? 2 : 1);
            //悬浮按钮
            result.tbundle.putString("bottoming_union", "gdt_union_name");

            // source_mark is a fixed label string and is set only on this native path.
            result.tbundle.putString("source_mark", "优量汇·");
        }
        return result;
    }


    @Override
    public ViewGroup convertAdEventView(Activity activity, ViewGroup container) {
        // Returns null, so callers get no event view from this convertor.
        return null;

    }






    /**
     * Requires a non-null container. Uses the container's context when it is an Activity, and
     * otherwise the current activity from ActivityStack. If neither gives a context, no callback
     * is registered. Each call registers a separate MLifecycle on the application.
     */
    private void loadLifeCycle(ViewGroup container) {


        if (container.getContext() instanceof Activity) {
            context = container.getContext();
        } else {
            context = ActivityStack.getInstance().getCurrentActivity();
        }
        if (context != null) {
            Application application = ((Activity) context).getApplication();
            application.registerActivityLifecycleCallbacks(new MLifecycle(context, adModel));
        }
    }

    @Override
    public void reportBiddingResult() {
        // Checked again here, so nothing is sent when SDK support is missing or the model is not
        // from the com.qq.e package.
        if (canHandleAd(adModel)) {

            // Native models get the full data, including title, description and images, while
            // reward videos get the common fields only. Any other model type leaves the map null,
            // and the report below is still sent with that null map.
            Map reportingData = null;
            if (adModel instanceof NativeUnifiedADData) {
                NativeUnifiedADData nativeAdData = (NativeUnifiedADData) adModel;
                reportingData = getReportNativeBaseData(nativeAdData);
            } else if (adModel instanceof RewardVideoAD) {
                reportingData = getReportCommonBaseData(adModel);
            }
            if (reportingData != null) {
                // The winner tag, experiment ids, rank count and material type are added only when
                // a map was built.
                reportingData.put("opt_winner", "GDT");
                reportingData.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
                reportingData.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
                reportingData.put("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()));
            }
            // Sent as a sdk_bidding_result event, traced by the search id with 0 as the second
            // TraceRcvBean argument.
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(searchId, 0), "sdk_bidding_result", reportingData);
        }
    }

    /**
     * Returns a fresh builder on every call, carrying the slot ids, ad id, search id and the GDT
     * source. Callers attach their own extras map before reporting, so builders are never shared
     * between events.
     */
    private DspReporter.ReportBuilder createVideoBuilder() {
        return DspReporter.build()
                .setSlotid(adRequestParam.getAdslotID())
                .setAdID(observerEntity.getAdID())
                .setDspSlotid(observerEntity.getItemConfigEntity().getSlotid())
                .setSearchid(searchId)
                .setAdsrc("GDT");
    }

    /**
     * Sends a dspReport event built from the reduced native map, which has no title, description
     * or image list, plus the event name and the experiment ids.
     */
    private void report(String event, NativeUnifiedADData nativeAdData) {

        Map<Object, Object> dataMap = getReportNativeBaseData(nativeAdData, true);
        dataMap.put("opt_event", event);
        dataMap.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(searchId, 0), "dspReport", dataMap);
    }

    private Map getReportNativeBaseData(NativeUnifiedADData nativeAdData) {
        return getReportNativeBaseData(nativeAdData, false);
    }

    /**
     * Both overloads end here. When isForDspReport is true, the title, description and image
     * fields are left out.
     */
    private Map getReportNativeBaseData(NativeUnifiedADData nativeAdData, boolean isForDspReport) {
        HashMap<String, Object> data = new HashMap<>();
        // The id combines the title with the current time, so two calls for the same ad within one
        // millisecond give the same id. A null title becomes the text null in the concatenation.
        String repId = nativeAdData.getTitle() + System.currentTimeMillis();
        // The byte count is taken from the encoded bytes, so the hash covers the whole title and
        // the millis even for multi-byte characters.
        byte[] repBytes = repId.getBytes();
        repId = StringUtils.byteMD5(repBytes, 0, repBytes.length);
        data.put("opt_id", repId);
        data.put("opt_adPatternType", "" + nativeAdData.getAdPatternType());
        // The common fields are merged after opt_adPatternType. opt_sdk_adtype is then overwritten
        // with the raw ad type value, replacing the string form the common map put there.
        data.putAll(getReportCommonBaseData(nativeAdData));
        data.put("opt_sdk_adtype", adRequestParam.getAdType());

        if (!isForDspReport) {
            data.put("opt_Description", nativeAdData.getDesc());
            data.put("opt_Title", nativeAdData.getTitle());
            List<String> imgList = new ArrayList<>();
            // Pattern types 1, 2 and 4 add the single image URL, type 3 adds every URL from
            // getImgList, and any other type leaves the list empty. For example, a type 3 ad with
            // three images gives a three-element list, which splitList joins.
            switch (nativeAdData.getAdPatternType()) {
                case 1:
                case 4:
                    imgList.add(nativeAdData.getImgUrl());
                    break;
                case 2:
                    imgList.add(nativeAdData.getImgUrl());
                    break;
                case 3:
                    imgList.addAll(nativeAdData.getImgList());
                    break;
                default:
                    break;
            }
            data.put("opt_imageList", StringUtils.splitList(imgList));
        }

        return data;
    }


    /**
     * For ad type 3, video autoplays muted under policy 0; for any other type, for example 1, it
     * plays with sound under policy 1. A new option is built on each call and is used when the
     * media view is bound.
     */
    public VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(adRequestParam.getAdType() == 3); //设置播放视频时是否静音
        builder.setNeedCoverImage(true); //控制封面图的展示
        builder.setNeedProgressBar(true); //控制进度条的展示
        builder.setEnableDetailPage(true); //控制视频点击是否可弹出视频详情页（仅安卓平台）
        builder.setEnableUserControl(false); //控制用户手动暂停和播放（仅安卓平台）
        builder.setAutoPlayPolicy(adRequestParam.getAdType() != 3 ? 1 : 0);

        return builder.build();
    }

    /**
     * Every field comes from the request params, the entity, the bidding config and the search id.
     * The same map therefore results for native and reward-video models alike.
     */
    private Map getReportCommonBaseData(Object rewardVideoAd) {
        HashMap<String, String> data = new HashMap<>();

        data.put("opt_searchid", searchId);
        data.put("opt_slotid", adRequestParam.getAdslotID());
        data.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        // opt_price holds the cpm and opt_dsp_ecpm holds the ecpm, both turned into strings by
        // concatenation.
        data.put("opt_price", "" + observerEntity.getCpm());
        data.put("opt_dsp_ecpm", "" + observerEntity.getEcpm());
        data.put("opt_isFilterSDK", observerEntity.isFilterSDK() ? "1" : "0");
        data.put("opt_src", "GDT");
        data.put("opt_report_type", "0");
        data.put("opt_unique_slotid", "");
        data.put("opt_sdk_adtype", "" + adRequestParam.getAdType());
        data.put("opt_adid", observerEntity.getAdID());
        data.put("opt_income_src", String.valueOf(AbstractAdRequest.INCOME_SRC_GDT));
        data.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        appendCurPageInfo(data);

        return data;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        LogMan.wqculog("激励视频--广点通--准备展示--栏位id:" + (adRequestParam == null ? "" : adRequestParam.getAdslotID()));
        if (adModel instanceof RewardVideoAD) {
            RewardVideoAD videoAD = (RewardVideoAD) adModel;
            LogMan.wqculog("激励视频--广点通--准备展示--adModel:" + adModel.toString());
            // hasShown stops the same ad from being shown twice; a second call takes the error
            // branch instead.
            if (!videoAD.hasShown()) {
                try {
                    LogMan.wqculog("激励视频--广点通--反射调用showAD方法");
                    // The reflective call passes the activity to a showAD overload. If it throws
                    // anything, the no-argument showAD is called instead. The success log line
                    // runs in both cases.
                    Reflect.on(videoAD).call("showAD", activity);
                } catch (Throwable e) {
                    e.printStackTrace();
                    videoAD.showAD();
                    LogMan.wqculog("激励视频--广点通--反射调用showAD方法异常--尝试直接调用");
                }
                LogMan.wqculog("激励视频--广点通--展示方法调用成功");
            } else {
                // The error branch acts only when a reward-video listener exists. It then invokes
                // onVideoError on the listener reflectively with an empty Bundle and reports an
                // incite-video error event tagged with the material type.
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    LogMan.wqculog("激励视频--广点通--展示失败--该物料已经展示过");
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onVideoError", new Bundle());
                    DspReporter.reportInciteVideoEvent(
                            createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>()
                                    .append("opt_incite_video_callback_error", 1)
                                    .append("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()))
                                    .getMap())
                    );
                }
            }
        }
    }

    /**
     * Does nothing for this SDK; interaction ads show no view here.
     */
    @Override
    public void showInterActionAd(Activity activity, ViewGroup container) {

    }


    @Override
    public void showPartTimeJob(Activity activity) {
        // Every call throws, so part-time job ads must not be routed to this convertor.
        throw new RuntimeException("不支持兼职广告类型");
    }

    @Override
    public String getConvertorName() {
        // Same GDT tag that the reports use for opt_src and setAdsrc.
        return "GDT";
    }


    @Override
    public void convertVideoView(LotAdBannerProxyImpl view, ViewGroup container) {
        // Only native unified ads of pattern type 2 get a player. Other ads, and views that have
        // no player deck, return without change.
        if (adModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) this.adModel;
            //视频
            if (nativeUnifiedADData.getAdPatternType() == 2) {
                ViewGroup playerdeck = AdsObjectHelper.findDspPlayerdeck(view);
                if (playerdeck != null) {
                    // The wrapper is attached to the deck first, then filled with the ad data, and
                    // then its media view is handed to the SDK with the options from
                    // getVideoOption.
                    MediaViewWrapper wrapper = new MediaViewWrapper(view.getContext());
                    playerdeck.addView(wrapper);
                    wrapper.bindData(nativeUnifiedADData);
                    nativeUnifiedADData.bindMediaView(wrapper.getMediaView(), getVideoOption(), new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            LogMan.d(TAG, "onVideoInit: ");
                        }

                        @Override
                        public void onVideoLoading() {
                            LogMan.d(TAG, "onVideoLoading: ");
                        }

                        @Override
                        public void onVideoReady() {
                            LogMan.d(TAG, "onVideoReady: duration:" + nativeUnifiedADData.getVideoDuration());
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            LogMan.d(TAG, "onVideoLoaded: ");
                        }

                        @Override
                        public void onVideoStart() {
                            // Marks the monitor view ready and sends two reports, a render event
                            // and a play-start event, each from its own builder.
                            LogMan.d(TAG, "onVideoStart: duration:" + nativeUnifiedADData.getVideoDuration());
                            if (monitorView != null) {
                                monitorView.isVideoReady(true);
                            }
                            //渲染上报
                            DspReporter.reportRenderEvent(createVideoBuilder());
                            //视频播放开始
                            DspReporter.reportVideoEvent(
                                    createVideoBuilder()
                                            .setExtraMap(
                                                    new FactoryUtils.MapFactory<String, Integer>()
                                                            .append("opt_video_play_start", 1)
                                                            .getMap()
                                            )
                            );
                        }

                        @Override
                        public void onVideoPause() {
                            LogMan.d(TAG, "onVideoPause: ");
                            // Pause, stop and completion reports carry the playback position at
                            // the time of the callback in opt_video_play_time. Start and error
                            // reports carry only a flag.
                            DspReporter.reportVideoEvent(
                                    createVideoBuilder()
                                            .setExtraMap(
                                                    new FactoryUtils.MapFactory<String, Integer>()
                                                            .append("opt_video_play_pause", 1)
                                                            .append("opt_video_play_time", nativeUnifiedADData.getVideoCurrentPosition())
                                                            .getMap()
                                            )
                            );
                        }

                        @Override
                        public void onVideoResume() {
                            LogMan.d(TAG, "onVideoResume: ");
                        }

                        @Override
                        public void onVideoCompleted() {

                            DspReporter.reportVideoEvent(
                                    createVideoBuilder()
                                            .setExtraMap(
                                                    new FactoryUtils.MapFactory<String, Integer>()
                                                            .append("opt_is_play_complete", 1)
                                                            .append("opt_video_play_time", nativeUnifiedADData.getVideoCurrentPosition())
                                                            .getMap()
                                            )
                            );
                            LogMan.d(TAG, "onVideoCompleted: ");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            LogMan.d(TAG, "onVideoError: ");
                            DspReporter.reportVideoEvent(
                                    createVideoBuilder()
                                            .setExtraMap(
                                                    new FactoryUtils.MapFactory<String, Integer>()
                                                            .append("opt_video_play_error", 1)
                                                            .getMap()
                                            )
                            );
                        }

                        @Override
                        public void onVideoStop() {
                            LogMan.d(TAG, "onVideoStop");
                            DspReporter.reportVideoEvent(
                                    createVideoBuilder()
                                            .setExtraMap(
                                                    new FactoryUtils.MapFactory<String, Integer>()
                                                            .append("opt_video_play_stop", 1)
                                                            .append("opt_video_play_time", nativeUnifiedADData.getVideoCurrentPosition())
                                                            .getMap()
                                            )
                            );

                        }

                        @Override
                        public void onVideoClicked() {
                            // Clicks are only logged here; no report is sent.
                            LogMan.d(TAG, "onVideoClicked");
                        }
                    });
                }
            }

        }
    }

    /**
     * Splash ads show nothing through this convertor.
     */
    @Override
    public void showSplashView(Activity activity, ViewGroup container) {
    }

    @Override
    public String getAggregateAdslotStyle() {
        // This convertor has no aggregate slot style, so it returns an empty string.
        return "";
    }

    /**
     * Removes at most one child. As soon as any child is an ImageView, the inner loop removes the
     * first ImageView counted from index 0 and returns. A container with no ImageView is left as
     * it is, and a null container is ignored.
     */
    private void moveGdtNativeLogo(NativeAdContainer view) {
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                for (int j = 0; j < view.getChildCount(); j++) {
                    if (view.getChildAt(j) instanceof ImageView) {
                        view.removeView(view.getChildAt(j));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Ties a native ad to one activity through weak references, so the callback keeps neither of
     * them alive. Callbacks for any other activity are ignored.
     */
    static class MLifecycle extends LifecycleCallbacks {
        WeakReference<Context> contextWeakReference;
        WeakReference<Object> adModelWeakReference;


        public MLifecycle(Context context, Object adModel) {
            contextWeakReference = new WeakReference<>(context);
            adModelWeakReference = new WeakReference<>(adModel);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each callback does nothing once either the activity or the ad model has been
            // garbage-collected.
            if (contextWeakReference != null && contextWeakReference.get() != null
                    && adModelWeakReference != null && adModelWeakReference.get() != null) {
                if (activity == contextWeakReference.get()) {
                    // On resume both the ad and its video are resumed, whereas a pause only pauses
                    // the video.
                    if (adModelWeakReference.get() instanceof NativeUnifiedADData) {
                        ((NativeUnifiedADData) adModelWeakReference.get()).resume();
                        ((NativeUnifiedADData) adModelWeakReference.get()).resumeVideo();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (contextWeakReference != null && contextWeakReference.get() != null
                    && adModelWeakReference != null && adModelWeakReference.get() != null) {
                if (activity == contextWeakReference.get()) {
                    if (adModelWeakReference.get() instanceof NativeUnifiedADData) {
                        ((NativeUnifiedADData) adModelWeakReference.get()).pauseVideo();
                    }
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (contextWeakReference != null && contextWeakReference.get() != null
                    && adModelWeakReference != null && adModelWeakReference.get() != null) {
                // When the same activity is destroyed, a native ad is destroyed. The callback then
                // unregisters itself whatever the model type, so it fires no further.
                if (activity == contextWeakReference.get()) {
                    if (adModelWeakReference.get() instanceof NativeUnifiedADData) {
                        ((NativeUnifiedADData) adModelWeakReference.get()).destroy();
                    }
                    Application application = ((Activity) contextWeakReference.get()).getApplication();
                    application.unregisterActivityLifecycleCallbacks(this);

                }
            }
        }
    }
}
