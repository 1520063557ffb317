/*
 * Adapts an ad model from an ADX source to the SDK's common convertor contract by delegating
 * rendering to an IAdxConvertor built in the constructor. Each show method first checks that the
 * delegate accepts the model, then wraps the caller's listeners so callbacks are forwarded to the
 * observer entity's listeners. First exposures and first clicks are also reported through
 * report(), and reportBiddingResult() sends a bidding-result event. Both build their payload from
 * getReportBaseData(), and the two boolean flags keep each of the show and click reports to one
 * per instance.
 */
package cn.privenex.sdk.request.adx;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdkdepend.dsp.api.IAdxConvertor;

import java.util.HashMap;
import java.util.Map;

public class CpcAdConvertor extends AbsAdConvertor {

    /**
     * Shared by the listeners in convertAdEventView and showInterActionAd, so only the first
     * exposure across both paths is reported.
     */
    private boolean mShowReported = false;
    /**
     * Same once-per-instance guard as mShowReported, but for clicks.
     */
    private boolean mClickReported = false;
    private IAdxConvertor mAdxConvertor;

    /**
     * The super constructor must have set adModel, because the wrapper and the delegate's init()
     * both read it here.
     */
    public CpcAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam requestParam) {
        super(observerEntity, requestParam);
        this.dspAdModelWrapper = new CpcAdModelWrapper(adModel);
        mAdxConvertor = DspAdModelAdapter.generateAdxConvertor();
        mAdxConvertor.init(adModel);
    }

    /**
     * Matches only on the model's class name starting with a fixed package prefix, so a null model
     * gives false instead of throwing.
     */
    public static boolean canHandleAd(Object adModel) {
        return adModel != null && adModel.getClass().getName().startsWith("com.iclicash");
    }

    @Override
    public String getConvertorName() {
        return "ADX";
    }

    @Override
    public String getAggregateAdslotStyle() {
        return null;
    }

    /**
     * Unlike the static canHandleAd, this asks the delegate, and it gives false when no delegate
     * exists.
     */
    @Override
    public boolean canHandleAdModel(Object adModel) {
        return mAdxConvertor != null ? mAdxConvertor.canHandleAd(adModel) : false;
    }

    @Override
    public void convertVideoView(final LotAdBannerProxyImpl adBannerView, ViewGroup containerView) {

    }

    /**
     * Returns null for a model the delegate rejects. Otherwise it returns the delegate's view, or
     * the given container unchanged when there is no delegate.
     */
    @Override
    public ViewGroup convertAdEventView(Activity activity, ViewGroup adContainerView) {
        if(!canHandleAdModel(adModel)){
            return null;
        }

        final AdInfoEntity.BannerADEventListener adEventListener = observerEntity.getBannerADEventListener();
        if (mAdxConvertor != null) {
            adContainerView = mAdxConvertor.convertAdEventView(adContainerView, new IAdxConvertor.ADEventListener() {

                @Override
                public void onAdClick() {
                    if (null != adEventListener) {
                        adEventListener.onAdClick();

                        // The report is sent only when a banner listener exists, and only on the
                        // first click, because the flag is never reset.
                        if(!mClickReported) {
                            mClickReported = true;
                            report("dspClick");
                        }
                    }
                }

                @Override
                public void onADExposed() {
                    if (null != adEventListener) {
                        adEventListener.onADExposed();

                        if(!mShowReported) {
                            mShowReported = true;
                            report("dspShow");
                        }
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    if (null != adEventListener) {
                        adEventListener.onAdFailed(errorMsg);
                    }
                }

                @Override
                public void onAdEvent(int eventCode, @NonNull Bundle bundle) {
                    // Generic events go to the state listener even when no banner listener is set.
                    if (getAdStateListener() != null) {
                        getAdStateListener().onAdEvent(eventCode, bundle);
                    }
                }
            });
        }

        return adContainerView;
    }

    /**
     * Sends nothing when the delegate rejects the model.
     */
    @Override
    public void reportBiddingResult() {
        if(!canHandleAdModel(adModel)){
            return;
        }
        //上报竞价结果
        Map baseDataToMap = getReportBaseData();

        // Adds bidding-specific fields on top of the base payload. opt_rank_adnum is stringified,
        // so a count of 3 becomes "3".
        if(baseDataToMap != null) {
            baseDataToMap.put("opt_winner", "ADX");
            baseDataToMap.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            baseDataToMap.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
            baseDataToMap.put("opt_Title", dspAdModelWrapper.getTitle());
            baseDataToMap.put("opt_Description", dspAdModelWrapper.getDes());
            baseDataToMap.put("opt_imageList", StringUtils.splitList(dspAdModelWrapper.getImageList()));
            baseDataToMap.put("opt_dsp_search_id", mAdxConvertor.getDspSearchId());
        }
        // Bidding results use the "sdk_bidding_result" event name, while show and click events use
        // "dspReport".
        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(this.searchId, 0), "sdk_bidding_result", baseDataToMap);
    }

    @Override
    public void showSplashView(Activity activity, ViewGroup viewGroup) {
        if(!canHandleAdModel(adModel)){
            return;
        }

        final AdInfoEntity.SplashEventListener splashEventListener = observerEntity.getSplashEventListener();
        if (mAdxConvertor != null) {
            // Each of the four splash callbacks is forwarded only when the observer has a splash
            // listener, so a missing listener silently drops the events.
            mAdxConvertor.showSplashView(viewGroup, new IAdxConvertor.SplashEventListener() {
                @Override
                public void onObClicked() {
                    if(splashEventListener != null) {
                        splashEventListener.onObClicked();
                    }
                }

                @Override
                public void onObShow() {
                    if(splashEventListener != null) {
                        splashEventListener.onObShow();
                    }
                }

                @Override
                public void onObSkip() {
                    if(splashEventListener != null) {
                        splashEventListener.onObSkip();
                    }
                }

                @Override
                public void onObTimeOver() {
                    if(splashEventListener != null) {
                        splashEventListener.onObTimeOver();
                    }
                }
            });
        }
    }

    /**
     * Nothing is shown when the model is rejected or no delegate exists, and no callback reports
     * that outcome.
     */
    @Override
    public void showRewardVideo(Activity activity) {
        if(!canHandleAdModel(adModel)){
            return;
        }

        if(mAdxConvertor != null) {
            mAdxConvertor.showRewardVideo(activity);
        }
    }

    /**
     * Reuses the banner event wiring but discards the view returned by the delegate, so the
     * caller's container must already be attached.
     */
    @Override
    public void showInterActionAd(Activity activity, ViewGroup adContainerView) {
        if(!canHandleAdModel(adModel)){
            return;
        }

        final AdInfoEntity.BannerADEventListener adEventListener = observerEntity.getBannerADEventListener();
        if (mAdxConvertor != null) {
            mAdxConvertor.convertAdEventView(adContainerView, new IAdxConvertor.ADEventListener() {

                @Override
                public void onAdClick() {
                    if (null != adEventListener) {
                        adEventListener.onAdClick();

                        // Shares mClickReported with convertAdEventView, so a click seen earlier
                        // through that path blocks this report.
                        if(!mClickReported) {
                            mClickReported = true;
                            report("dspClick");
                        }
                    }
                }

                @Override
                public void onADExposed() {
                    if (null != adEventListener) {
                        adEventListener.onADExposed();

                        if(!mShowReported) {
                            mShowReported = true;
                            report("dspShow");
                        }
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    if (null != adEventListener) {
                        adEventListener.onAdFailed(errorMsg);
                    }
                }

                @Override
                public void onAdEvent(int eventCode, @NonNull Bundle bundle) {
                    if (getAdStateListener() != null) {
                        getAdStateListener().onAdEvent(eventCode, bundle);
                    }
                }
            });
        }
    }

    /**
     * This ad type is unsupported and always fails with a runtime exception.
     */
    @Override
    public void showPartTimeJob(Activity activity) {
        throw new RuntimeException("不支持兼职广告类型");
    }

    /**
     * Builds a new map on every call, so callers may add keys without affecting other reports.
     * Numbers become strings by concatenation: a cpm of 150 becomes "150", and the filter flag
     * becomes "1" or "0".
     */
    public Map getReportBaseData() {
        Map baseData = new HashMap<String, String>();
        baseData.put("opt_searchid", searchId);
        baseData.put("opt_slotid", adRequestParam.getAdslotID());
        baseData.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        baseData.put("opt_price", observerEntity.getCpm()+"");
        baseData.put("opt_dsp_ecpm", observerEntity.getEcpm()+"");
        baseData.put("opt_isFilterSDK", observerEntity.isFilterSDK() ? "1":"0");
        baseData.put("opt_src", "ADX");
        baseData.put("opt_report_type", "0");
        // Sent as an empty string rather than left out, so the key is always present.
        baseData.put("opt_unique_slotid", "");
        baseData.put("opt_sdk_adtype", adRequestParam.getAdType()+"");
        baseData.put("opt_adid", observerEntity.getAdID());
        baseData.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        baseData.put("opt_income_src", String.valueOf(AbstractAdRequest.INCOME_SRC_CPC));
        baseData.put("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()));
        // The map is passed to appendCurPageInfo last, so any keys it adds are applied after the
        // fixed fields above.
        appendCurPageInfo(baseData);

        return  baseData;
    }

    /**
     * Adds the event name and experiment ids to the base payload before sending it asynchronously
     * under the "dspReport" event.
     */
    protected void report(String action){
        Map baseData = getReportBaseData();
        baseData.put("opt_event", action); //上报参数
        baseData.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
        // Only exposure reports carry the style id, for example "dspShow" adds style_id while
        // "dspClick" does not.
        if("dspShow".equals(action)){
            baseData.put("style_id", observerEntity.getItemConfigEntity().getStyleid()+"");
        }

        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(this.searchId, 0), "dspReport", baseData);
    }
}
