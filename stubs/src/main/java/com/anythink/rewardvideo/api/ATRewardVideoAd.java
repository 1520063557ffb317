/*
 * Stand-in for the TopOn ad SDK's reward video (an ad service, not rebuilt): a load fills one ad for the
 * placement (no fill for an empty one); show plays it through at once (start, end, reward, close), as there
 * is no video to play.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoExListener listener;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(AdError.noFill(placementId));
                }
                return;
            }
            loaded = new ATAdInfo(placementId);
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void show(Activity activity) {
        final ATAdInfo ad = loaded;
        if (ad == null || listener == null) {
            return;
        }
        // one ad plays once; a new load is needed for the next show
        loaded = null;
        mainHandler.post(() -> {
            listener.onRewardedVideoAdPlayStart(ad);
            listener.onRewardedVideoAdPlayEnd(ad);
            listener.onReward(ad);
            listener.onRewardedVideoAdClosed(ad);
        });
    }
}
