/*
 * Requests Toutiao ads through an ITouTiaoAdRequest bridge that is created once in the
 * constructor, with one load method per ad format. Each active loader builds an AdSlot from the
 * config item's slot id, and usually its ad count, plus an expected picture size, then hands over
 * a listener. On error the listener logs, marks the request failed and reports it. On success it
 * passes the raw ad object to alterSuccessResult. onAppendResponseAttrs adds material type,
 * request id and, for native ads, text and image fields to a report builder.
 */
package cn.privenex.sdk.request.toutiao;

import android.os.Bundle;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.ObserverMan;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdkdepend.dsp.AdSlot;
import cn.privenex.sdkdepend.dsp.api.ITouTiaoAdRequest;
import cn.privenex.sdkdepend.dsp.api.ITouTiaoModelWrapper;

import java.util.Map;

public class TouTiaoAdRequest extends AbstractAdRequest {
    private static final String TAG = "TouTiaoAdRequest";
    /**
     * Every load method and getDspSDKVersion dereference this bridge without a null check.
     */
    private ITouTiaoAdRequest mTTAdNative;

    public TouTiaoAdRequest(ObserverMan observerMan, long timeOut) {
        super(observerMan, timeOut);
        // This runs after super(...) returns, so mContext is whatever the base constructor left in
        // it.
        mTTAdNative = DspAdModelAdapter.generateTTRequest(mContext);
    }

    @Override
    public void loadFeedAd(LotAdRequestParam param) {
        // A zero or negative size falls back to 640x320 separately for each axis. For example,
        // width -1 and height 200 give a 640x200 slot.
        int picWidth = param.getExpectedPicWidth() <= 0 ? 640 : param.getExpectedPicWidth();
        int picHeight = param.getExpectedPicHeight() <= 0 ? 320 : param.getExpectedPicHeight();

        // itemConfigEntity is dereferenced directly here, unlike in loadSmartVideoAd.
        AdSlot ttObSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(picWidth)
                .setExpectedPicHeight(picHeight)
                .build();
        mTTAdNative.loadFeedAd(ttObSlot, new ITouTiaoAdRequest.AdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Every listener in this class uses the same format. For example, code 5 with
                // message "x" becomes "ErrorCode:5 ErrorMsg:x".
                String errorMsg = "ErrorCode:" + code + " ErrorMsg:" + message;
                LogMan.e(TAG, errorMsg);
                // The failure result is recorded before the error report is sent, and both use the
                // same string.
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }

            @Override
            public void onAdLoad(Object ads) {
                // Logs the load latency, measured from the inherited startTime, under a separate
                // tag.
                LogMan.i("returnADInfo", "穿山甲 time = " + (System.currentTimeMillis() - startTime));
                alterSuccessResult(ads);
            }
        });
    }

    @Override
    public void loadNativeAd(LotAdRequestParam param) {
        int picWidth = param.getExpectedPicWidth() <= 0 ? 640 : param.getExpectedPicWidth();
        int picHeight = param.getExpectedPicHeight() <= 0 ? 320 : param.getExpectedPicHeight();
        // Same slot as the feed request, but it also forwards the caller's ad type.
        AdSlot ttAdSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setAdCount(itemConfigEntity.getAdCount())
                .setExpectedPicWidth(picWidth)
                .setExpectedPicHeight(picHeight)
                .setAdType(param.getAdType())
                .build();
        mTTAdNative.loadNativeAd(ttAdSlot, new ITouTiaoAdRequest.AdLoadListener() {
            @Override
            public void onError(int code, String message) {
                String errorMsg = "ErrorCode:" + code + " ErrorMsg:" + message;
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }

            @Override
            public void onAdLoad(Object adList) {
                LogMan.d(TAG, "loadNativeAd onNativeAdLoad");
                alterSuccessResult(adList);
            }
        });
    }

    @Override
    public void loadNativeExpressAd(LotAdRequestParam param) {
    }

    @Override
    protected void loadRewardVideoAd(LotAdRequestParam param) {
        // Publishes the bridge's SDK version into a shared static field, so other code reading
        // CoreConstant sees it after any reward request.
        CoreConstant.TOUTIAO_SDK_VERSION = mTTAdNative.getSDKVersion();

        int picWidth = param.getExpectedPicWidth() <= 0 ? 640 : param.getExpectedPicWidth();
        int picHeight = param.getExpectedPicHeight() <= 0 ? 320 : param.getExpectedPicHeight();
        // The extras bundle is passed through unchanged and may be null. No ad count is set for
        // reward video.
        Bundle extraBundle = param.getExtraBundle();

        AdSlot ttAdSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setExpectedPicWidth(picWidth)
                .setExpectedPicHeight(picHeight)
                .setExtraBundle(extraBundle)
                .build();

        // Success takes two steps. onRdVideoAdLoad stores the ad, and only the later
        // onRdVideoCached call completes the request. If the cached callback arrives with nothing
        // stored, the request fails with the synthetic code -1.
        mTTAdNative.loadRewardVideoAd(ttAdSlot, new ITouTiaoAdRequest.RdVideoAdListener() {
            // Held per listener instance, so each reward request keeps its own ad between the load
            // and cached callbacks.
            Object ttRewardVideoOb;

            @Override
            public void onError(int errCode, String errMsg) {
                String errorMsg = "ErrorCode:" + errCode + " ErrorMsg:" + errMsg;
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }

            @Override
            public void onRdVideoCached() {
                if (ttRewardVideoOb != null) {
                    LogMan.i(TAG, "rewardVideoAd video cached");
                    alterSuccessResult(ttRewardVideoOb);
                } else {
                    LogMan.i(TAG, "rewardVideoAd video cached null");
                    String errorMsg = "ErrorCode:-1" + " ErrorMsg:" + "TTRewardVideoOb null";
                    LogMan.e(TAG, errorMsg);
                    alterFailResult(errorMsg);
                    reportError(errorMsg);
                }
            }

            @Override
            public void onRdVideoAdLoad(Object ad) {
                LogMan.i(TAG, "rewardVideoAd video loaded");
                ttRewardVideoOb = ad;
            }
        });
    }

    @Override
    protected void loadSmartVideoAd(LotAdRequestParam param) {
        // This is the only loader that tolerates a null param or a null itemConfigEntity.
        if (param == null) {
            LogMan.e(TAG, "load smart video, param is null");
            return;
        }
        // Defaults to a portrait 1080x1920 size. With no config item, the slot asks for 1 ad with
        // an empty slot id.
        int picWidth = param.getExpectedPicWidth() <= 0 ? 1080
                : param.getExpectedPicWidth();
        int picHeight = param.getExpectedPicHeight() <= 0 ? 1920
                : param.getExpectedPicHeight();
        AdSlot slot = new AdSlot.Builder()
                .setAdCount(itemConfigEntity == null ? 1 : itemConfigEntity.getAdCount())
                .setExpectedPicHeight(picHeight)
                .setExpectedPicWidth(picWidth)
                .setDspSlotid(itemConfigEntity == null ? "" : itemConfigEntity.getSlotid())
                .build();
        mTTAdNative.loadSmartVideo(slot, new ITouTiaoAdRequest.AdLoadListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                String errorMsg = "ErrorCode:" + errCode + " ErrorMsg:" + errMsg;
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }

            @Override
            public void onAdLoad(Object adList) {
                alterSuccessResult(adList);
            }
        });
    }

    @Override
    protected void loadPartTimeJobAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadInterActionAd(LotAdRequestParam param) {

    }

    @Override
    protected void loadSplashAd(LotAdRequestParam param) {
        // Splash ignores the caller's sizes and uses a fixed 1080x1920. The long timeout is
        // narrowed to int, so a value above Integer.MAX_VALUE would wrap.
        AdSlot ttAdSlot = new AdSlot.Builder()
                .setDspSlotid(itemConfigEntity.getSlotid())
                .setExpectedPicWidth(1080)
                .setExpectedPicHeight(1920)
                .setTimeout((int) timeOut)
                .build();
        mTTAdNative.loadSplashAd(ttAdSlot, new ITouTiaoAdRequest.SphAdListener() {
            @Override
            public void onError(int code, String message) {
                String errorMsg = "ErrorCode:" + code + " ErrorMsg:" + message;
                LogMan.e(TAG, errorMsg);
                alterFailResult(errorMsg);
                reportError(errorMsg);
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onSphVsLoad(Object ad) {
                alterSuccessResult(ad);
            }
        });
    }

    @Override
    protected String getAdSrc() {
        return "TOUTIAO";
    }

    @Override
    protected String getDspSDKVersion() {
        // Asks the bridge on each call instead of reading CoreConstant.TOUTIAO_SDK_VERSION.
        return mTTAdNative.getSDKVersion();
    }

    @Override
    protected int getIncomeSrc(Object adModel) {
        return INCOME_SRC_TOUTIAO;
    }

    @Override
    protected void onAppendResponseAttrs(Object adModel, DspReporter.ReportBuilder reportBuilder) {

        // Wraps the raw ad object so its fields can be read without knowing its concrete type.
        ITouTiaoModelWrapper adModelWrapper = DspAdModelAdapter.generateTTADWrapper(adModel);
        // Material type and DSP request id are added for every ad.
        Map extraMap = new FactoryUtils.MapFactory<>().
                append("opt_material_type", adModelWrapper.convertMaterialType()).
                append("dsp_request_id", adModelWrapper.getDspRequestID()).

                getMap();
        // Title, description and images are added only for native ads. The image list is flattened
        // through StringUtils.splitList.
        if(adModelWrapper.isNative()) {
            extraMap.put("opt_Description", adModelWrapper.getDes());
            extraMap.put("opt_Title", adModelWrapper.getTitle());
            extraMap.put("opt_imageList", StringUtils.splitList(adModelWrapper.getImageList()));
        }
        reportBuilder.setExtraMap(extraMap);
    }
}
