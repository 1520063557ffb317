/*
 * Adapts the Tencent ad SDK (com.qq.e) to the shared request base class. Each load method builds
 * an SDK loader from the app ID in the request param and the slot ID in itemConfigEntity. SDK
 * callbacks are routed into the inherited alterSuccessResult or alterFailResult. Feed and
 * smart-video requests reuse the native unified path, and splash fails at once. For reward video,
 * the loader is kept in a field so callbacks and report helpers can read it. Exposure and click
 * are forwarded to the caller's listener and reported once per instance.
 */
package cn.privenex.sdk.request.gdt;

import android.os.Bundle;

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
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdk.utils.reflect.Reflect;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDTAdRequest extends AbstractAdRequest {

    private static final String TAG = "GDTAdRequest";

    /**
     * Set only by loadRewardVideoAd and null before that call; reportEvent skips reporting while
     * it is null, and createVideoBuilder wraps whatever it holds.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Never reset in this class, so one request instance sends at most one dspShow report no
     * matter how often the SDK fires exposure.
     */
    private boolean showReported;
    private boolean clickReported;

    public GDTAdRequest(ObserverMan observerAction, long timeOut) {
        super(observerAction, timeOut);
    }

    @Override
    public void loadFeedAd(final LotAdRequestParam param) {
        loadNativeAd(param);
    }

    @Override
    public void loadNativeAd(final LotAdRequestParam param) {
        // onADLoaded hands the whole loaded list on as the success result, while onNoAD formats
        // the code and message, fails the request and reports the error.
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(mContext, param.getGdtAppID(), itemConfigEntity.getSlotid(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                LogMan.e(TAG, "onADLoaded");
                alterSuccessResult(list);
            }
            @Override
            public void onNoAD(AdError adError) {
                String errorMsg = "ErrorCode:" + adError.getErrorCode() + " ErrorMsg:" + adError.getErrorMsg();
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }
        });

        // 视频播放策略与视频容器渲染方式均设为 1
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);

        // The ad count comes from the item config; results arrive later in the listener, not as a
        // return value.
        mAdManager.loadData(itemConfigEntity.getAdCount());
    }

    @Override
    public void loadNativeExpressAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadRewardVideoAd(final LotAdRequestParam param) {
        // The field must be assigned before loadAD runs, because the callbacks read rewardVideoAD
        // rather than a local copy.
        rewardVideoAD = new RewardVideoAD(mContext, param.getGdtAppID(), itemConfigEntity.getSlotid(), new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // 广告成功加载
                LogMan.i(TAG, "onADLoad");
                alterSuccessResult(rewardVideoAD);
                // The elapsed time is measured from the inherited startTime; the price falls back
                // to 0 if the field is null.
                LogMan.i("returnADInfo", "gdt time = " + (System.currentTimeMillis() - startTime) + " price:" + (rewardVideoAD == null ? 0 : rewardVideoAD.getECPM()));
            }

            @Override
            public void onVideoCached() {
                // 视频素材缓存成功
                LogMan.d(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                // 广告展示成功
                LogMan.d(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                // 广告曝光
                LogMan.d(TAG, "onADExpose");
                if (param.getAdRewardVideoListener() != null) {
                    // The caller's listener is invoked by method name through reflection with an
                    // empty Bundle, so it needs a matching onAdShow method.
                    Reflect.on(param.getAdRewardVideoListener()).call("onAdShow", new Bundle());
                }
                // The flag check makes repeated exposures send one dspShow report, while the
                // listener above is still called on every exposure.
                if (!showReported) {
                    showReported = true;
                    reportEvent("dspShow");
                }
            }

            @Override
            public void onReward() {
                // 广告奖励回调
                LogMan.wqculog("激励视频--广点通--触发奖励");
                LogMan.i(TAG, "onReward");
                // The reward report is sent whether or not a caller listener exists, with the flag
                // opt_incite_video_callback_reward set to 1.
                DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_reward", 1).getMap()));
            }

            @Override
            public void onADClick() {
                // 广告点击回调
                LogMan.i(TAG, "onADClick");
                if (param.getAdRewardVideoListener() != null) {
                    Reflect.on(param.getAdRewardVideoListener()).call("onAdClick", new Bundle());
                }
                if (!clickReported) {
                    clickReported = true;
                    reportEvent("dspClick");
                }
            }

            @Override
            public void onVideoComplete() {
                // 视频结束回调
                LogMan.wqculog("激励视频--广点通--播放完成");
                LogMan.i(TAG, "onVideoComplete");
                if (param.getAdRewardVideoListener() != null) {
                    // Unlike the reward report, the completion report is only sent when a caller
                    // listener is present.
                    Reflect.on(param.getAdRewardVideoListener()).call("onVideoComplete", new Bundle());
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_complete", 1).getMap()));
                }
            }

            @Override
            public void onADClose() {
                // 广告关闭回调
                LogMan.wqculog("激励视频--广点通--页面关闭");
                LogMan.i(TAG, "onADClose");
                if (param.getAdRewardVideoListener() != null) {
                    // Close reports follow the same rule as completion: both the forward and the
                    // report depend on the listener being non-null.
                    Reflect.on(param.getAdRewardVideoListener()).call("onAdClose", new Bundle());
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<String, Object>().append("opt_incite_video_callback_close", 1).getMap()));
                }
            }

            @Override
            public void onError(AdError adError) {
                String errorMsg = "ErrorCode:" + adError.getErrorCode() + " ErrorMsg:" + adError.getErrorMsg();
                LogMan.wqculog("激励视频--广点通--播放失败--失败信息:" + errorMsg);
                LogMan.e(TAG, errorMsg);
                // The error is reported before the request is marked failed.
                reportError(errorMsg);
                alterFailResult(errorMsg);

            }
        });

        rewardVideoAD.loadAD();
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {
        loadNativeAd(param);
    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {
        // Splash is not served here; the request fails immediately with an empty message.
        alterFailResult("");
    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {

    }

    /**
     * Wraps rewardVideoAD for the ad ID, so it only describes the reward-video flow and is used by
     * its callbacks.
     */
    private DspReporter.ReportBuilder createVideoBuilder() {
        return DspReporter.build()
                .setSearchid(observerMan.getSearchid())
                .setSlotid(requestParam.getAdslotID())
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdID(new GDTAdModelWrapper(rewardVideoAD).generateAdID())
                .setAdsrc(getAdSrc());
    }

    //region report
    //自定义上报
    private void reportEvent(String dspEvent) {
        if (rewardVideoAD != null) {
            // Starts from the common base fields, then adds the event name and the experiment IDs
            // from the bidding config singleton.
            Map reportData = getReportCommonBaseData(rewardVideoAD);
            reportData.put("opt_event", dspEvent);
            reportData.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            // Sent asynchronously under the "dspReport" name, with a trace bean built from the
            // search ID and 0.
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(observerMan.getSearchid(), 0),
                    "dspReport", reportData);
        }
    }

    //通用上报
    private Map getReportCommonBaseData(Object adModel) {
        //提交的参数
        HashMap httpParam = new HashMap<String, Object>();
        httpParam.put("opt_searchid", observerMan.getSearchid());
        httpParam.put("opt_slotid", requestParam.getAdslotID());
        httpParam.put("opt_dsp_slotid", itemConfigEntity.getSlotid());
        // One wrapper supplies price, filter flag and ad ID, so all three describe the same ad
        // model.
        IDspAdModelWrapper wrapper = new GDTAdModelWrapper(adModel);
        // The price is derived from the wrapper together with the configured CPM of this item.
        httpParam.put("opt_price", DspAdModelAdapter.getRealPrice(wrapper, itemConfigEntity.configCpm));
        httpParam.put("opt_isFilterSDK", wrapper.isFilterSDK() ? "1" : "0");
        httpParam.put("opt_src", "GDT");
        httpParam.put("opt_report_type", "0");
        httpParam.put("opt_unique_slotid", "");
        httpParam.put("opt_adid", wrapper.generateAdID());
        httpParam.put("opt_income_src", INCOME_SRC_GDT);
        httpParam.put("opt_sdk_adtype", requestParam.getAdType());
        httpParam.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        // Page fields are added only when an extra bundle exists; Bundle.getInt returns 0 for
        // absent keys, so missing page data is sent as "0" or 0.
        if (requestParam.getExtraBundle() != null) {
            String channel = requestParam.getExtraBundle().getString("channel", "");
            int pageSum = requestParam.getExtraBundle().getInt("page_sum");
            int pageIndex = requestParam.getExtraBundle().getInt("page_index");
            int orientation = requestParam.getExtraBundle().getInt("page_op");
            // page_sum is what fills opt_current_page, and page_index fills opt_current_index.
            httpParam.put("opt_current_page", String.valueOf(pageSum));
            httpParam.put("opt_current_index", String.valueOf(pageIndex));
            // Orientation is stored as an int, unlike the page fields, which are stored as
            // strings.
            httpParam.put("opt_orientation", orientation);
            httpParam.put("opt_channel", channel);
        }
        return httpParam;
    }
    //endregion

    @Override
    protected String getDspSDKVersion() {
        // An empty version string is reported for this source.
        return "";
    }

    @Override
    protected String getAdSrc() {
        return "GDT";
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        return INCOME_SRC_GDT;
    }

    @Override
    protected void onAppendResponseAttrs(Object adModel, DspReporter.ReportBuilder builder) {
        IDspAdModelWrapper wrapper = new GDTAdModelWrapper(adModel);
        Map extData = new FactoryUtils.MapFactory<String, Object>()
                .append("opt_material_type", wrapper.convertMaterialType())
                .getMap();
        // Only native unified items carry title, description and images; a reward-video model gets
        // only the material type.
        if (adModel instanceof NativeUnifiedADData) {
            NativeUnifiedADData unifiedADData = (NativeUnifiedADData) adModel;
            extData.put("opt_Title", unifiedADData.getTitle());
            extData.put("opt_Description", unifiedADData.getDesc());
            // The wrapper's image list is flattened with StringUtils.splitList before it is
            // stored.
            extData.put("opt_imageList", StringUtils.splitList(wrapper.getImageList()));
        }
        // This replaces the builder's extra map with extData rather than merging into it.
        builder.setExtraMap(extData);

    }
}
