package cn.privenex.sdk.request.topon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.utils.NetUtils;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn广告的展示: banner view放进容器, 开屏、插屏、激励视频交给TopOn SDK自己展示; 展示和点击事件已在请求时接到调用方监听
 */
public class ToponAdConvertor extends AbsAdConvertor {

    public ToponAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam adRequestParam) {
        super(observerEntity, adRequestParam);
        // Wraps the ad model held once the superclass constructor has run; reportBiddingResult
        // reads the material type from it.
        dspAdModelWrapper = new ToponAdModelWrapper(adModel);
    }

    public static boolean canHandleAd(Object adModel) {
        // Matches by class-name prefix, so any TopOn SDK ad class qualifies without listing types;
        // null is never handled.
        return adModel != null && adModel.getClass().getName().startsWith("com.anythink");
    }

    @Override
    public boolean canHandleAdModel(Object adModel) {
        return canHandleAd(adModel);
    }

    @Override
    public String getAggregateAdslotStyle() {
        return "";
    }

    @Override
    public String getConvertorName() {
        return "TOPON";
    }

    /**
     * banner放进一个新的容器返回(先从原来的父view取下); 其它类型的广告没有可放入的view, 返回null
     */
    @Override
    public ViewGroup convertAdEventView(Activity activity, ViewGroup viewGroup) {
        if (!(adModel instanceof ATBannerView)) {
            return null;
        }
        ATBannerView bannerView = (ATBannerView) adModel;
        // A view may have only one parent and addView throws IllegalStateException otherwise, so
        // the banner is detached first.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // viewGroup only supplies the context; the container is returned, not added to it.
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        container.addView(bannerView);
        return container;
    }

    @Override
    public void convertVideoView(LotAdBannerProxyImpl lotAdBannerProxy, ViewGroup parent) {
    }

    @Override
    public void showInterActionAd(Activity activity, ViewGroup viewGroup) {
        // Any other model type shows nothing here.
        if (adModel instanceof ATInterstitial) {
            ((ATInterstitial) adModel).show(activity);
        }
    }

    @Override
    public void showSplashView(Activity activity, ViewGroup viewGroup) {
        if (adModel instanceof ATSplashAd) {
            ((ATSplashAd) adModel).show(activity, viewGroup);
        }
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (adModel instanceof ATRewardVideoAd) {
            ((ATRewardVideoAd) adModel).show(activity);
        }
    }

    @Override
    public void showPartTimeJob(Activity activity) {
        // This convertor supports no part-time job ads; calling this always throws.
        throw new RuntimeException("不支持兼职广告类型");
    }

    @Override
    public void reportBiddingResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("opt_searchid", searchId);
        map.put("opt_slotid", adRequestParam.getAdslotID());
        map.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        // opt_price carries the cpm and opt_dsp_ecpm the ecpm, both as strings.
        map.put("opt_price", observerEntity.getCpm() + "");
        map.put("opt_dsp_ecpm", observerEntity.getEcpm() + "");
        map.put("opt_isFilterSDK", observerEntity.isFilterSDK() ? "1" : "0");
        map.put("opt_src", "TOPON");
        map.put("opt_report_type", "0");
        map.put("opt_unique_slotid", "");
        map.put("opt_sdk_adtype", adRequestParam.getAdType() + "");
        map.put("opt_adid", observerEntity.getAdID());
        map.put("opt_income_src", String.valueOf(AbstractAdRequest.INCOME_SRC_TOPON));
        map.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        map.put("opt_winner", "TOPON");
        map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
        // For an entry that won in ObserverMan.finish this is the size of all collected results.
        map.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
        map.put("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()));
        appendCurPageInfo(map);
        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(searchId, 0), "sdk_bidding_result", map);
    }
}
