/*
 * Callbacks for a banner ad's lifecycle: load start, load success with the ad object, two failure
 * paths with a message, exposure and click.
 */
package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.support.ad.GCAdObject;

public interface IAdBannerLoadCallBack {
    void onAdFailed(String msg);
    void onAdLoadStart();//开始加载
    void onAdLoadSuccess(GCAdObject glAdObject);

    void onAdLoadFailure(String msg);

    void onADExposed();

    void onAdClick();
}
