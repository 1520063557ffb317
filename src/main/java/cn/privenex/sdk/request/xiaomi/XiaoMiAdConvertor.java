/*
 * Adapts a Xiaomi splash result, whose ad model is the IExternalMediaSplashAdService itself, to
 * the bridge layer, and reports the bidding outcome. canHandleAd accepts a model only when Xiaomi
 * reflection support is present and the model has that service type. convertAd2ICliBundleList
 * yields a single fresh ICliBundle, part-time job display throws, and the other display hooks
 * shown do nothing. reportBiddingResult fills common fields from observerEntity and
 * adRequestParam, adds winner and experiment data, and sends the map asynchronously.
 */
package cn.privenex.sdk.request.xiaomi;

import android.app.Activity;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.common.AbstractAdRequest;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.utils.DspReflectSupportUtils;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdkdepend.dsp.api.IDspAdModelWrapper;

import com.miui.externalserver.IExternalMediaSplashAdService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoMiAdConvertor extends AbsAdConvertor {
    /**
     * Built in the instance initializer and read by reportBiddingResult for the material type.
     */
    private IDspAdModelWrapper dspAdModelWrapper;

    public XiaoMiAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam requestParam) {
        super(observerEntity, requestParam);
    }

    {
        // Instance initializers run after the superclass constructor returns, so this wraps
        // whatever adModel that constructor assigned.
        dspAdModelWrapper = new XiaoMiAdModelWrapper(adModel);
    }

    /**
     * Static, so callers can test a model before building a convertor. The support check runs
     * first, and the type test runs only when it passes.
     */
    public static boolean canHandleAd(Object adModel) {
        return DspReflectSupportUtils.isSupportXiaoMi() &&
                adModel instanceof IExternalMediaSplashAdService;
    }

    @Override
    public boolean canHandleAdModel(Object adModel) {
        return canHandleAd(adModel);
    }

    @Override
    public void showSplashView(Activity activity, ViewGroup adSplashView) {

    }

    @Override
    public List<ICliBundle> convertAd2ICliBundleList() {
        // Returns exactly one fresh bundle, whatever the ad contains.
        List<ICliBundle> list = new ArrayList<ICliBundle>();
        ICliBundle iCliBundle = new ICliBundle();
        list.add(iCliBundle);

        return list;
    }

    @Override
    public void convertVideoView(LotAdBannerProxyImpl lotAdSplashProxy, ViewGroup adVideoView) {

    }

    @Override
    public ViewGroup convertAdEventView(Activity activity, ViewGroup adEventView) {
        return null;
    }

    @Override
    public void showRewardVideo(Activity activity) {

    }

    @Override
    public void showInterActionAd(Activity activity, ViewGroup container) {

    }

    @Override
    public void showPartTimeJob(Activity activity) {
        // Part-time job ads are rejected with an exception rather than ignored.
        throw new RuntimeException("不支持兼职广告类型");
    }


    @Override
    public String getAggregateAdslotStyle() {
        return null;
    }


    private Map getReportCommonBaseData() {
        // Every value is stored as a string. Numbers such as cpm and ecpm are converted with + "".
        Map xiaoMiMap = new HashMap<String, String>();
        xiaoMiMap.put("opt_searchid", searchId);
        xiaoMiMap.put("opt_slotid", adRequestParam.getAdslotID());
        xiaoMiMap.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        xiaoMiMap.put("opt_price", observerEntity.getCpm() + "");//不管是谁分数都用这个
        xiaoMiMap.put("opt_dsp_ecpm", observerEntity.getEcpm() + "");
        xiaoMiMap.put("opt_isFilterSDK", observerEntity.isFilterSDK() ? "1" : "0");
        xiaoMiMap.put("opt_src", "XIAOMI");
        xiaoMiMap.put("opt_report_type", "0");
        xiaoMiMap.put("opt_unique_slotid", "");
        xiaoMiMap.put("opt_sdk_adtype", adRequestParam.getAdType() + "");
        xiaoMiMap.put("opt_adid", observerEntity.getAdID());
        xiaoMiMap.put("opt_income_src", String.valueOf(AbstractAdRequest.INCOME_SRC_XIAOMI));
        xiaoMiMap.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());

        // The inherited helper adds the current page details to this same map.
        appendCurPageInfo(xiaoMiMap);
        return xiaoMiMap;
    }


    @Override
    public void reportBiddingResult() {
        // A new map is built on every call, so the fields added below never leak into other
        // reports.
        Map map = getReportCommonBaseData();
        if (map != null) {
            map.put("opt_winner", "XIAOMI");
            map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            map.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
            map.put("opt_material_type", String.valueOf(dspAdModelWrapper.convertMaterialType()));
        }
        // Sent as "sdk_bidding_result", traced by this convertor's searchId with 0 as the second
        // trace value.
        NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(searchId, 0), "sdk_bidding_result", map);
    }


    @Override
    public String getConvertorName() {
        return "XIAOMI";
    }
}
