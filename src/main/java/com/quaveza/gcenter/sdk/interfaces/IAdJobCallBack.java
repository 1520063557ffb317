package com.quaveza.gcenter.sdk.interfaces;

import android.os.Bundle;

/**
 * 兼职广告状态回调；Bundle 为广告SDK带回的数据
 */
public interface IAdJobCallBack {
    /**
     * Show, click and close carry a Bundle. Failures carry only a message.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess();

    void onAdLoadFailure(String msg);

    void onAdShow(Bundle bundle);

    void onAdClick(Bundle bundle);

    void onAdClose(Bundle bundle);

    void onAdError(String msg);
}
