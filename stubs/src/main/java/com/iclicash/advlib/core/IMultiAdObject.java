/*
 * Stand-in for the ad engine SDK's loaded ad (an ad service, not rebuilt).
 */
package com.iclicash.advlib.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public interface IMultiAdObject {

    interface ADStateListener {
        void onAdEvent(int eventType, Bundle bundle);
    }

    interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String message);
    }

    interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    ICliBundle convert2ICliBundle();

    void showRewardVideo(Activity activity);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void bindView(ViewGroup container, ADEventListener listener);
}
