package cn.privenex.sdkdepend.dsp.api;

import cn.privenex.sdkdepend.dsp.AdSlot;

/**
 * 穿山甲广告请求的接入约定; 加载到的广告以Object返回, 交给ITouTiaoModelWrapper读取
 */
public interface ITouTiaoAdRequest {

    String getSDKVersion();

    void loadFeedAd(AdSlot slot, AdLoadListener listener);

    void loadNativeAd(AdSlot slot, AdLoadListener listener);

    void loadSmartVideo(AdSlot slot, AdLoadListener listener);

    void loadRewardVideoAd(AdSlot slot, RdVideoAdListener listener);

    void loadSplashAd(AdSlot slot, SphAdListener listener);

    interface AdLoadListener {
        void onError(int code, String message);

        /**
         * The loaded ads arrive as a plain Object and are read through ITouTiaoModelWrapper.
         */
        void onAdLoad(Object ads);
    }

    /**
     * 激励视频先回调onRdVideoAdLoad, 视频缓存好后再回调onRdVideoCached
     */
    interface RdVideoAdListener {
        void onError(int code, String message);

        void onRdVideoAdLoad(Object ad);

        void onRdVideoCached();
    }

    interface SphAdListener {
        void onError(int code, String message);

        /**
         * A timeout is reported here and not through onError. A handler that only implements
         * onError never learns of it.
         */
        void onTimeout();

        void onSphVsLoad(Object ad);
    }
}
