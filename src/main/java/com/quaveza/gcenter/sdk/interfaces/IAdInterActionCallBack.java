package com.quaveza.gcenter.sdk.interfaces;

/**
 * 插屏广告状态回调
 */
public interface IAdInterActionCallBack {
    /**
     * Declares the same methods as IAdBannerCallBack, but the two types are unrelated.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess();

    void onAdLoadFailure(String msg);

    void onADExposed();

    void onAdClick();

    void onAdFailed(String msg);
}
