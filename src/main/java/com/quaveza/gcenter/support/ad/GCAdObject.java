/*
 * Wraps a loaded ad proxy, which GCAdManager's load callbacks hand to the caller, and shows it
 * inside an Activity. The part-time job, reward video and interstitial calls run their work on the
 * activity's UI thread and do nothing when the activity is null. bindAdView and showSplashView
 * call the proxy straight away on the calling thread.
 */
package com.quaveza.gcenter.support.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ILotAdObjectProxy;

public class GCAdObject {

    private ILotAdObjectProxy object;

    public GCAdObject(@NonNull ILotAdObjectProxy object) {
        this.object = object;
    }

    /**
     * Runs on the caller's thread with no null check, so the caller must pick a suitable thread.
     */
    public void bindAdView(Activity activity, ViewGroup bannerContainer) {
        object.bindView(activity, bannerContainer);
    }

    /**
     * 功能描述: show partTimeJob AD
     */
    public void showPartTimeJob(final Activity activity) {
        if (activity != null) {
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // posts it to that thread's queue.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    object.showPartTimeJob(activity);
                }
            });
        }
    }

    /**
     * 功能描述:show reward video AD
     */
    public void showRewardVideo(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    object.showRewardVideo(activity);
                }
            });
        }
    }

    /**
     * 功能描述: show Interaction AD /用于展示插屏广告
     */
    public void showInterActionAd(final Activity activity, final ViewGroup viewGroup) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    object.showInterActionAd(activity, viewGroup);
                }
            });
        }
    }

    /**
     * 功能描述:show Splash View
     */
    public void showSplashView(Activity activity, ViewGroup view) {
        // Unlike the other show methods, this one neither checks for null nor switches to the UI
        // thread.
        object.showSplashView(activity, view);
    }
}
