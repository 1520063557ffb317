package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.support.ad.GCAdObject;

/**
 * 激励视频广告的全部事件回调，加载成功时带回可展示的广告对象
 */
public interface IAdRewardVideoAllCallBack {
    /**
     * Unlike IAdRewardVideoCallBack, this declares onReward, onAdClick and onSkippedVideo
     * directly, so no adapter subclass is needed.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess(GCAdObject adObject);

    void onAdLoadFailure(String msg);

    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdComplete();

    void onSkippedVideo();

    void onAdClose();

    void onAdError(String msg);
}
