package cn.privenex.sdkdepend.dsp.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.privenex.sdkdepend.dsp.AdSlot;

/**
 * Contract between the host and an ad exchange SDK. Loaded ads come back as plain Object, so
 * callers pass them to an IAdxConvertor that reports it can handle them.
 */
public interface IAdxAdRequest {
    void init(Context context);

    /**
     * Returns the version string of the underlying ad SDK.
     */
    String getSDKVersion();
    /**
     * 请求开屏广告
     *
     * @param context  上下文
     * @param slot     广告位信息
     * @param listener 广告监听回调
     */
    void loadSplashAd(Context context, AdSlot slot, @NonNull SphAdListener listener);

    /**
     * 请求激励视频
     *
     * @param context  上下文
     * @param slot     广告位信息
     * @param listener 广告监听回调
     */
    void loadRewardVideoAd(Context context, AdSlot slot, @NonNull RdVideoAdListener listener);

    /**
     * 请求插屏广告
     *
     * @param context  上下文
     * @param slot     广告位信息
     * @param listener 广告监听回调
     */
    void loadInterActionAd(Context context, AdSlot slot, @NonNull AdLoadListener listener);

    /**
     * 原生模版流广告
     *
     * @param context  上下文
     * @param slot     广告位信息
     * @param listener 广告监听回调
     */
    void loadNativeAd(Context context, AdSlot slot, @NonNull AdLoadListener listener);

    /**
     * Unlike the other load calls, takes no Context, so the implementation has to obtain one
     * itself.
     */
    void loadFeedAd(AdSlot slot, @NonNull AdLoadListener listener);

    /**
     * cts 用智能视频流广告，展示自渲染视频广告
     * @param slot AdSlot
     * @param listener AdLoadListener
     */
    void loadSmartVideo(AdSlot slot, @NonNull AdLoadListener listener);

    //获取搜索id，搜索广告
    String getAdxSearchId();

    /**
     * 进行adx对象包装，转化到dsp can_handle类型
     */
    Object getLotAdObjectProxy();

    interface AdLoadListener {

        @MainThread
        void onAdLoad(Object adObject);

        @MainThread
        void onAdFailed(String adError);
    }

    interface SphAdListener {

        @MainThread
        void onSphVsLoad(Object splashAdObject);

        @MainThread
        void onError(String error);

        /**
         * Unlike the load and error callbacks, carries no main thread annotation, so it may arrive
         * on any thread.
         */
        void onTimeout();
    }

    /**
     * Covers both loading and playback of a rewarded video. Apart from load and fail, callbacks
     * carry no thread annotation.
     */
    interface RdVideoAdListener {

        @MainThread
        void onRdVideoAdLoad(Object videoAdObject);

        @MainThread
        void onRdVideoAdFail(String error);

        void onAdClick(Bundle bundle);

        void onAdShow(Bundle bundle);

        void onAdClose(Bundle bundle);

        /**
         * Takes no Bundle, unlike the other playback events on this listener.
         */
        void onRdVideoCached();

        void onSkippedVideo(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onReward(Bundle bundle);

        void onVideoError(Bundle bundle);
    }
}
