/*
 * Stand-in for the ad engine SDK's request parameters (an ad service, not rebuilt): slot, ad type, extras and
 * the listeners a request answers.
 */
package com.iclicash.advlib.core;

import android.os.Bundle;

public class AdRequestParam {

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String message);
    }

    public interface ADRewardVideoListener {
        void onReward(Bundle bundle);

        void onAdShow(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onSkippedVideo(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);
    }

    final String adslotID;
    final int adType;
    final Bundle extraBundle;
    final ADLoadListener adLoadListener;
    final ADRewardVideoListener adRewardVideoListener;

    AdRequestParam(Builder b) {
        adslotID = b.adslotID;
        adType = b.adType;
        extraBundle = b.extraBundle == null ? new Bundle() : b.extraBundle;
        adLoadListener = b.adLoadListener;
        adRewardVideoListener = b.adRewardVideoListener;
    }

    public static class Builder {
        String adslotID;
        int adType;
        Bundle extraBundle;
        ADLoadListener adLoadListener;
        ADRewardVideoListener adRewardVideoListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder extraBundle(Bundle extraBundle) {
            this.extraBundle = extraBundle;
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        public Builder adRewardVideoListener(ADRewardVideoListener adRewardVideoListener) {
            this.adRewardVideoListener = adRewardVideoListener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
