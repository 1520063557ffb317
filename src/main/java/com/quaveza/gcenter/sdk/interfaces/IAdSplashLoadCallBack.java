/*
 * Callbacks for a splash ad: load failure with a message, load success with the ad object, then
 * show, click, time-out and skip events.
 */
package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.support.ad.GCAdObject;

public interface IAdSplashLoadCallBack {

    void onAdFailed(String msg);

    void onAdLoaded(GCAdObject object);

    void onObShow();

    void onObClicked();
    void onObTimeOver();
    void onObSkip();
}
