package cn.privenex.bridge.api;

import android.os.Bundle;

/**
 * 一次广告请求的参数: 广告位、广告类型、尺寸、额外参数, 以及各类广告回调的监听; 由Builder构建
 */
public class LotAdRequestParam {

    private String adslotID;
    private String gdtAppID;
    /**
     * Left at 0 when the builder never sets it. The sizes also default to 0, and the strings and
     * listeners to null.
     */
    private int adType;
    private int bannerWidth;
    private int bannerHeight;
    private int expectedPicWidth;
    private int expectedPicHeight;
    private Bundle extraBundle;
    private ADLoadListener adLoadListener;
    private BannerADEventListener bannerADEventListener;
    private InterstitialADEventListener interstitialADEventListener;
    private SplashEventListener splashEventListener;
    private PartTimeJobListener partTimeJobListener;
    private ADRewardVideoListener adRewardVideoListener;

    /**
     * Copies every builder field once, so later builder calls do not change a built param. The
     * bundle and listeners stay shared references.
     */
    private LotAdRequestParam(Builder builder) {
        adslotID = builder.adslotID;
        gdtAppID = builder.gdtAppID;
        adType = builder.adType;
        bannerWidth = builder.bannerWidth;
        bannerHeight = builder.bannerHeight;
        expectedPicWidth = builder.expectedPicWidth;
        expectedPicHeight = builder.expectedPicHeight;
        extraBundle = builder.extraBundle;
        adLoadListener = builder.adLoadListener;
        bannerADEventListener = builder.bannerADEventListener;
        interstitialADEventListener = builder.interstitialADEventListener;
        splashEventListener = builder.splashEventListener;
        partTimeJobListener = builder.partTimeJobListener;
        adRewardVideoListener = builder.adRewardVideoListener;
    }

    public String getAdslotID() {
        return adslotID;
    }

    public String getGdtAppID() {
        return gdtAppID;
    }

    public int getAdType() {
        return adType;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getExpectedPicWidth() {
        return expectedPicWidth;
    }

    public int getExpectedPicHeight() {
        return expectedPicHeight;
    }

    /**
     * Returns the stored Bundle itself, not a copy. Changes made through it show up in this param.
     */
    public Bundle getExtraBundle() {
        return extraBundle;
    }

    /**
     * The only setter, so the extra bundle is the one field that can change after build.
     */
    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }

    public ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public BannerADEventListener getBannerADEventListener() {
        return bannerADEventListener;
    }

    public InterstitialADEventListener getInterstitialADEventListener() {
        return interstitialADEventListener;
    }

    public SplashEventListener getSplashEventListener() {
        return splashEventListener;
    }

    public PartTimeJobListener getPartTimeJobListener() {
        return partTimeJobListener;
    }

    public ADRewardVideoListener getAdRewardVideoListener() {
        return adRewardVideoListener;
    }

    /**
     * Every setter returns this for chaining. Nothing is required, so an empty builder gives a
     * null slot id and ad type 0.
     */
    public static class Builder {
        private String adslotID;
        private String gdtAppID;
        private int adType;
        private int bannerWidth;
        private int bannerHeight;
        private int expectedPicWidth;
        private int expectedPicHeight;
        private Bundle extraBundle;
        private ADLoadListener adLoadListener;
        private BannerADEventListener bannerADEventListener;
        private InterstitialADEventListener interstitialADEventListener;
        private SplashEventListener splashEventListener;
        private PartTimeJobListener partTimeJobListener;
        private ADRewardVideoListener adRewardVideoListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder gdtAppID(String gdtAppID) {
            this.gdtAppID = gdtAppID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        /**
         * Width and height are always set together. Neither value is checked, so 0 or negative
         * sizes pass through.
         */
        public Builder bannerSize(int width, int height) {
            this.bannerWidth = width;
            this.bannerHeight = height;
            return this;
        }

        public Builder expectedPicSize(int width, int height) {
            this.expectedPicWidth = width;
            this.expectedPicHeight = height;
            return this;
        }

        /**
         * Keeps the reference; the bundle is not copied.
         */
        public Builder extraBundle(Bundle extraBundle) {
            this.extraBundle = extraBundle;
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        public Builder bannerADEventListener(BannerADEventListener bannerADEventListener) {
            this.bannerADEventListener = bannerADEventListener;
            return this;
        }

        public Builder interstitialADEventListener(InterstitialADEventListener interstitialADEventListener) {
            this.interstitialADEventListener = interstitialADEventListener;
            return this;
        }

        public Builder splashEventListener(SplashEventListener splashEventListener) {
            this.splashEventListener = splashEventListener;
            return this;
        }

        public Builder partTimeJobListener(PartTimeJobListener partTimeJobListener) {
            this.partTimeJobListener = partTimeJobListener;
            return this;
        }

        public Builder adRewardVideoListener(ADRewardVideoListener adRewardVideoListener) {
            this.adRewardVideoListener = adRewardVideoListener;
            return this;
        }

        /**
         * Can be called more than once. Every param built this way shares the same bundle and
         * listener objects.
         */
        public LotAdRequestParam build() {
            return new LotAdRequestParam(this);
        }
    }

    /**
     * 加载结果: 成功给出广告对象, 失败给出原因
     */
    public interface ADLoadListener {
        void onADLoaded(ILotAdObjectProxy adObject);

        void onAdFailed(String msg);
    }

    public interface BannerADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    public interface InterstitialADEventListener {
        void onInterstitialAdShow();

        void onInterstitialAdClicked();

        void onInterstitialAdClose();

        void onInterstitialAdFailed(String msg);

        void onInterstitialAdVideoStart();

        void onInterstitialAdVideoEnd();

        void onInterstitialAdVideoError(String msg);
    }

    public interface SplashEventListener {
        void onObClicked();

        void onObShow();

        void onObSkip();

        void onObTimeOver();
    }

    /**
     * A separate type from cn.privenex.bridge.listener.PartTimeJobListener even though the methods
     * match. An implementation of one cannot be passed as the other.
     */
    public interface PartTimeJobListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onAdFail(Bundle bundle);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onReward(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);
    }
}
