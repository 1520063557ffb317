/*
 * Stand-in for the GDT ad SDK's reward video (an ad service, not rebuilt): a load fills one ad for the slot
 * (no ad for an empty one); showAD plays it through at once (show, expose, complete, reward, close), as there
 * is no video to play, and only once.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(AdError.NO_AD, "no ad for slot '" + posId + "'"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** The stand-in network bids no price. */
    public int getECPM() {
        return 0;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        mainHandler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
