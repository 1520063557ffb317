/*
 * Contract for adapting one source's ad model for callers: canHandleAdModel selects a convertor
 * for a given model, the convert methods turn it into one or more ICliBundle objects, and a state
 * listener is attached. The show and convert-view methods then render the ad by format
 * (interaction, splash, reward video, part-time job, video view), alongside reporting of the
 * bidding result.
 */
package cn.privenex.sdk.request.common;

import android.app.Activity;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;

import java.util.List;

public interface IAdConvertor {
    /**
     * 是否能处理对应的实体类
     */
    boolean canHandleAdModel(Object adModel);

    /**
     * 转换广告位聚合的style
     */
    String getAggregateAdslotStyle();
    /**
     * 转换广告类型的实体类
     */
    ICliBundle convertAd2ICliBundle();
    /**
     * 转换广告类型的实体类的列表
     */
    List<ICliBundle> convertAd2ICliBundleList();
    /**
     * 获取广告被处理的名字
     */
    String getConvertorName();
    /**
     * 设置广告事件监听
     */
    void setADStateListener(ILotAdObjectProxy.ADStateListener adStateListener);


    /**
     * 设置视频的playerView
     */
    void convertVideoView(LotAdBannerProxyImpl lotAdBannerProxy, ViewGroup parent);


    void showInterActionAd(Activity activity, ViewGroup viewGroup);

    // 展示开屏广告view
    void showSplashView(Activity activity, ViewGroup viewGroup);

    //展示激励的广告
    void showRewardVideo(final Activity activity);

    void showPartTimeJob(final Activity activity);

    void reportBiddingResult();

    ViewGroup convertAdEventView(Activity activity, ViewGroup viewGroup);
}
