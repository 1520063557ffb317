/*
 * Declares the contract that an ad backend implements for initialization, splash, interstitial and
 * banner ads. Two nested sub-contracts group the reward-video, part-time-job, screen-lock and
 * small-withdraw features. Every method is abstract, so behavior, threading and callback timing
 * belong to the implementing class. The load and show methods return void, and their outcomes
 * arrive through the callback or listener arguments.
 */
package com.quaveza.gcenter.base.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.sdk.ads.bean.SmallAmoutWithDrawBean;
import com.quaveza.gcenter.sdk.ads.options.PartTimeJobOption;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdInterActionCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdRewardVideoCallBack;
import com.quaveza.gcenter.sdk.interfaces.IWithDrawStateListener;

public interface IAdManager {
    /**
     * Covers reward-video preloading and showing, plus part-time-job ads. The show call takes a
     * separate reportData bundle in addition to data.
     */
    interface LotAd {
        void preLoadRewardVideoAd(String adPosId, String channel, Bundle data, IAdRewardVideoCallBack callBack);

        void showRewardVideoAd(Activity activity, String adPosId, String channel, Bundle data, Bundle reportData, IAdRewardVideoCallBack callBack);

        void showPartTimeJobAd(Activity activity, String adPosId, String channel, Bundle data, PartTimeJobOption option, IAdJobCallBack callBack);
    }

    /**
     * Groups screen-lock setup, a reward-video show that has no preload method in this group, and
     * a small-amount withdraw flow whose state goes to an IWithDrawStateListener.
     */
    interface CpcAd {
        void initScreenLockAd(Application application, Bundle data);

        void showRewardVideoAd(Activity activity, String adPosId, String channel, Bundle data, IAdRewardVideoCallBack callBack);

        void showSmallAmountWithDraw(Activity activity, SmallAmoutWithDrawBean bean, IWithDrawStateListener stateListener);
    }

    void init(Application application, Bundle data);


    String getAdSubject();

    void loadSplashAd(String adPosId, String channel, Bundle data, IBase1CallBack<String> callBack);

    /**
     * Unlike loadSplashAd, this receives no ad position or channel.
     */
    void showSplashAd(Activity activity, ViewGroup viewGroup, IBase1CallBack<String> callBack);

    void loadInterActionAd(Activity activity, ViewGroup viewGroup, String adPosId,
                           String channel, Bundle data, IAdInterActionCallBack callBack);

    /**
     * sizes is a raw int array whose layout is up to the implementation.
     */
    void loadBannerAd(boolean isCache, ViewGroup container, String adPosId, String
            channel, Bundle bundle, int[] sizes, IAdBannerCallBack callBack);

}
