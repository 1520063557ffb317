package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.support.ad.GCAdObject;

/**
 * 插屏广告相关事件的监听器
 */
public interface InterstitialADEventListener {

    /**
     * 广告加载成功
     */
    void onInterstitialAdSuccess(GCAdObject adObject);

    /**
     * 插屏广告拉取失败
     */
    void onInterstitialAdFailed(String msg);

    /**
     * 插屏广告点击
     */
    void onInterstitialAdClicked();

    /**
     * 插屏广告展示
     */
    void onInterstitialAdShow();

    /**
     * 插屏广告关闭
     */
    void onInterstitialAdClose();

    /**
     * 插屏广告开始
     */
    void onInterstitialAdStart();

    /**
     * 插屏广告播放完毕（视频广告专有）
     */
    void onInterstitialAdVideoEnd();

    /**
     * 插屏广告播放失败（视频广告专有）
     */
    void onInterstitialAdVideoError(String msg);

    /**
     * 插屏广告开始播放（视频广告专有）
     */
    void onInterstitialAdVideoStart();
}
