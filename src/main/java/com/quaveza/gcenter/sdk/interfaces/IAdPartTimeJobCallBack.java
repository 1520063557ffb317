package com.quaveza.gcenter.sdk.interfaces;

import android.os.Bundle;

import com.quaveza.gcenter.support.ad.GCAdObject;

/**
 * 兼职广告加载回调，加载成功时带回可展示的广告对象
 */
public interface IAdPartTimeJobCallBack {
    /**
     * Same as IAdJobCallBack, except that onAdLoadSuccess hands over the GCAdObject to be shown.
     */
    void onAdLoadStart();//开始加载

    void onAdLoadSuccess(GCAdObject adObject);

    void onAdLoadFailure(String msg);

    void onAdShow(Bundle bundle);

    void onAdClick(Bundle bundle);

    void onAdClose(Bundle bundle);

    void onAdError(String msg);
}
