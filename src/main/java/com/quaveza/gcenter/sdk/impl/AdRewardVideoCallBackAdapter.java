package com.quaveza.gcenter.sdk.impl;

import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoCallBack;

/**
 * 激励视频回调的适配类：使用方只需覆写关心的事件；只有以本类传入时才会收到 onReward 奖励事件
 */
public class AdRewardVideoCallBackAdapter implements IAdRewardVideoCallBack {

    /**
     * Every method here is an empty no-op, so any event that is not overridden is dropped.
     * onReward is not declared in IAdRewardVideoCallBack, so code holding only the interface type
     * cannot call it.
     */
    @Override
    public void onAdLoadStart() {
    }

    @Override
    public void onAdLoadSuccess() {
    }

    @Override
    public void onAdLoadFailure(String msg) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdComplete() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdError(String msg) {
    }

    /**
     * 广告触发奖励
     */
    public void onReward() {
    }
}
