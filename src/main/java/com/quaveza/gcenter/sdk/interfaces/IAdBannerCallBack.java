package com.quaveza.gcenter.sdk.interfaces;

/**
 * Banner广告状态回调
 */
public interface IAdBannerCallBack {
    /**
     * Both failure methods carry a message string. The other events carry nothing.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess();

    void onAdLoadFailure(String msg);

    void onADExposed();

    void onAdClick();

    void onAdFailed(String msg);
}
