package com.quaveza.gcenter.sdk.interfaces;

/**
 * 激励视频广告状态回调；奖励事件见 AdRewardVideoCallBackAdapter.onReward
 */
public interface IAdRewardVideoCallBack {
    /**
     * There are no click or skip events here. Those exist only in IAdRewardVideoAllCallBack.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess();

    void onAdLoadFailure(String msg);

    void onAdShow();

    void onAdComplete();

    void onAdClose();

    void onAdError(String msg);
}
