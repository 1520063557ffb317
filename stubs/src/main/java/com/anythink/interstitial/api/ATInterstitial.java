/*
 * Stand-in for the TopOn ad SDK's interstitial (an ad service, not rebuilt): a load fills one ad for the
 * placement (no fill for an empty one); show reports the show to the listener.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(AdError.noFill(placementId));
                }
                return;
            }
            loaded = new ATAdInfo(placementId);
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    /**
     * Draws nothing and ignores the activity, unlike the SDK, which shows a full-screen ad.
     */
    public void show(Activity activity) {
        final ATAdInfo ad = loaded;
        if (ad != null && listener != null) {
            mainHandler.post(() -> listener.onInterstitialAdShow(ad));
        }
    }
}
