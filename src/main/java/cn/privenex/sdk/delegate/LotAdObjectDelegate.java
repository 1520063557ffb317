/*
 * Wraps one ad result so callers can render and show it without knowing which ad network supplied
 * it. The constructor picks a convertor by testing the result's ad model against each convertor
 * type. It then turns the ad into a list of bundles, tags the first bundle with slot and member
 * data, and reports the bidding result. Later render and show calls are forwarded to that
 * convertor, and the ad getters read the AdsObject taken from the first bundle. When no convertor
 * matches, each forwarding call does nothing and the getters return empty or zero values.
 */
package cn.privenex.sdk.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.request.adx.CpcAdConvertor;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.gdt.GDTAdConvertor;
import cn.privenex.sdk.request.lot.LotAdConvertor;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.topon.ToponAdConvertor;
import cn.privenex.sdk.request.toutiao.TouTiaoAdConvertor;
import cn.privenex.sdk.request.xiaomi.XiaoMiAdConvertor;
import cn.privenex.sdk.ui.json2view.Paser;
import cn.privenex.sdk.ui.json2view.cache.JsonCache;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LotAdObjectDelegate implements ILotAdObjectProxy {

    private static final String TAG = "MultiAdObject";
    /**
     * Ad result the convertor is chosen from; its item config and prices are also read during
     * rendering.
     */
    private AdInfoEntity resultBean;
    /**
     * Null when createConvertor finds no matching type, so every method checks it before
     * forwarding.
     */
    private AbsAdConvertor adConvertor;
    private LotAdRequestParam requestParam;
    /**
     * Bundles produced by the convertor; the first one supplies mAdsObject and is stored back on
     * the convertor.
     */
    private List<ICliBundle> iCliBundleList;
    /**
     * Set only by convert2ICliBundle, and only when the first bundle's datamodel entry is an
     * AdsObject; otherwise the getters fall back to empty values.
     */
    private AdsObject mAdsObject;

    public LotAdObjectDelegate(AdInfoEntity bean, LotAdRequestParam adRequestParam) {
        requestParam = adRequestParam;
        resultBean = bean;
        adConvertor = createConvertor();
        if (adConvertor != null) {
            // The list must be assigned before convert2ICliBundle runs, because that method reads
            // this field and fills mAdsObject from it.
            iCliBundleList = adConvertor.convertAd2ICliBundleList();
            adConvertor.setICliBundle(convert2ICliBundle());
            // convert2ICliBundle returns null for a null or empty list, so this check keeps the
            // size call below away from a missing list.
            if (adConvertor.getICliBundle() != null) {
                adConvertor.getICliBundle().tbundle.putString("convertorName", adConvertor.getConvertorName());
                // A missing item config is stored as an empty dspSlotid rather than left out.
                adConvertor.getICliBundle().tbundle.putString("dspSlotid", bean.getItemConfigEntity() == null ? "" : bean.getItemConfigEntity().getSlotid());
                adConvertor.getICliBundle().tbundle.putString("adslotid", adRequestParam.getAdslotID());
                addExtParams(adConvertor.getICliBundle());
                adConvertor.getICliBundle().tbundle.putInt("return_ad_num", iCliBundleList.size());
            }
            // The bidding result is reported even when no bundle was produced.
            adConvertor.reportBiddingResult();
            LogMan.i(TAG, adConvertor.getConvertorName() + " reportBiddingResult");
        }
    }

    /**
     * Copies memberid from the request's extra bundle onto the given bundle; a missing extra
     * bundle or a null or empty memberid adds nothing.
     */
    public void addExtParams(ICliBundle iCliBundle) {
        Bundle extraBundle = requestParam.getExtraBundle();
        if (extraBundle != null) {
            String memberid = extraBundle.getString("memberid");
            if (!TextUtils.isEmpty(memberid)) {
                iCliBundle.tbundle.putString("memberid", memberid);
            }
        }
    }

    @Override
    public void bindView(Activity activity, ViewGroup adViewContainer) {
        // The position is read on the calling thread before posting, so the runnable uses the
        // value present at call time.
        final int renderPosition = getRenderPosition();
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null item config gives no dspName, as the constructor also allows for.
                String dspName = resultBean.getItemConfigEntity() == null ? null : resultBean.getItemConfigEntity().dspName;
                // Custom-styled ads are drawn from a cached JSON layout keyed by the style id and
                // never reach the convertor path; with no cached layout the container is left
                // unchanged.
                if ("customize".equals(dspName)) {
                    Pair<String, Boolean> jsonStyle = JsonCache.hasLocalJsonWithRecode(resultBean.getItemConfigEntity().styleid + "");
                    if (jsonStyle != null) {
                        Paser paser = new Paser(adViewContainer.getContext(), null, null);
                        View v = paser.json2vieWithRecode(jsonStyle);
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(v);
                    }
                    return;
                }
                if (adConvertor != null) {
                    LogMan.d("AdCacheManager", "开始渲染:%s，ecpm:%d，cpm:%d", adConvertor.getConvertorName(), resultBean.getEcpm(), resultBean.getCpm());
                }
                // 创建广告view
                LotAdBannerProxyImpl adBanner = new LotAdBannerProxyImpl(adViewContainer.getContext(), null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adBanner.setLayoutParams(params);
                if (adConvertor != null) {
                    ViewGroup adEventView = adConvertor.convertAdEventView(activity, adBanner);
                    // 创建自定义广告view
                    if (adEventView != null && Preconditions.isNotBlank(iCliBundleList)) {
                        adViewContainer.removeAllViews();
                        // The position wraps around the list size, so position 5 with 3 bundles
                        // renders the bundle at index 2.
                        adBanner.UpdateView(iCliBundleList.get(renderPosition % iCliBundleList.size()));
                        adConvertor.convertVideoView(adBanner, adEventView);
                        adViewContainer.addView(adEventView);
                    }
                }
            }
        });
    }

    /**
     * Posts to the main thread and hands the container to the convertor, which does the rendering.
     */
    @Override
    public void showInterActionAd(final Activity activity, final ViewGroup adViewContainer) {
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (adConvertor != null) {
                    LogMan.d("AdCacheManager", "开始渲染:%s，ecpm:%d，cpm:%d", adConvertor.getConvertorName(), resultBean.getEcpm(), resultBean.getCpm());
                    adConvertor.showInterActionAd(activity, adViewContainer);
                }
            }
        });
    }

    /**
     * Returns render_ad_position from the convertor's bundle, or 0 when there is no convertor, no
     * bundle or no such key.
     */
    private int getRenderPosition() {
        int renderPosition = 0;
        if (adConvertor != null) {
            ICliBundle iCliBundle = adConvertor.getICliBundle();
            if (iCliBundle != null) {
                // 渲染哪一个广告
                renderPosition = iCliBundle.tbundle.getInt("render_ad_position", 0);
            }
        }
        return renderPosition;
    }

    /**
     * Runs on the caller's thread, as do showPartTimeJob and showSplashView; only bindView and
     * showInterActionAd post to the main thread.
     */
    @Override
    public void showRewardVideo(Activity activity) {
        if (adConvertor != null) {
            LogMan.i(TAG, adConvertor.getConvertorName() + " showRewardVideo");
            adConvertor.showRewardVideo(activity);
        }
    }

    @Override
    public void showPartTimeJob(Activity activity) {
        if (adConvertor != null) {
            LogMan.i(TAG, adConvertor.getConvertorName() + " showPartTimeJob");
            adConvertor.showPartTimeJob(activity);
        }
    }

    /**
     * Returns the first bundle, or null for a null or empty list, and caches its datamodel as
     * mAdsObject when it is an AdsObject, which the getters below depend on.
     */
    @Override
    public ICliBundle convert2ICliBundle() {
        ICliBundle iCliBundle = null;
        if (iCliBundleList != null && iCliBundleList.size() > 0) {
            iCliBundle = iCliBundleList.get(0);
            Serializable datamodel = iCliBundle.tbundle.getSerializable("datamodel");
            if (datamodel instanceof AdsObject) {
                mAdsObject = (AdsObject) datamodel;
            }
        }
        return iCliBundle;
    }

    @Override
    public List<ICliBundle> convert2ICliBundleList() {
        return iCliBundleList;
    }

    @Override
    public void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener) {
        // Like the other calls this does nothing when no convertor matched.
        if (adConvertor != null) {
            adConvertor.setADStateListener(adStateListener);
        }
    }

    @Override
    public int getCPM() {
        // The price comes from the AdsObject's sdk price info; if either is absent the result is
        // 0.
        return mAdsObject != null && mAdsObject.sdkPriceInfo != null ? mAdsObject.sdkPriceInfo.dspCpm : 0;
    }

    @Override
    public String getTitle() {
        return mAdsObject != null ? mAdsObject.getTitle() : "";
    }

    @Override
    public List<String> getImageList() {
        return mAdsObject == null ? Collections.EMPTY_LIST : mAdsObject.getBmpUrlList();
    }

    @Override
    public String getDes() {
        // Empty string when either the AdsObject or its native material is missing.
        return mAdsObject != null ? (mAdsObject.native_material == null ? "" : mAdsObject.native_material.desc) : "";
    }

    @Override
    public int getMaterialType() {
        return mAdsObject == null ? 0 : mAdsObject.getAdType();
    }

    @Override
    public String getAdId() {
        return mAdsObject == null ? "" : String.valueOf(mAdsObject.getIdeaId());
    }

    @Override
    public void showSplashView(Activity activity, ViewGroup viewGroup) {
        if (adConvertor != null) {
            Log.i(TAG, adConvertor.getConvertorName() + " showSplashAd");
            adConvertor.showSplashView(activity, viewGroup);
        }
    }

    /**
     * Tries each convertor's canHandleAd in this fixed order and builds the first one that accepts
     * the ad model, so a model two types accept goes to the earlier one; returns null when none
     * accept it.
     */
    private AbsAdConvertor createConvertor() {
        Object adsObject = resultBean.getAdModel();
        AbsAdConvertor adConvertor = null;
        if (LotAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "cpc ad");
            adConvertor = new LotAdConvertor(resultBean, requestParam);
        } else if (GDTAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "gdt ad");
            adConvertor = new GDTAdConvertor(resultBean, requestParam);
        } else if (TouTiaoAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "toutiao ad");
            adConvertor = new TouTiaoAdConvertor(resultBean, requestParam);
        } else if (XiaoMiAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "xm ad");
            adConvertor = new XiaoMiAdConvertor(resultBean, requestParam);
        } else if (CpcAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "adx ad");
            adConvertor = new CpcAdConvertor(resultBean, requestParam);
        } else if (ToponAdConvertor.canHandleAd(adsObject)) {
            LogMan.i(TAG, "topon ad");
            adConvertor = new ToponAdConvertor(resultBean, requestParam);
        }
        return adConvertor;
    }

}
