/*
 * Stand-in for the TopOn ad SDK's splash ad (an ad service, not rebuilt): a load fills one ad for the placement
 * (no fill for an empty one); show puts a plain ad view in the container, reports the show, a tap as a click,
 * and dismisses on the tap or when its display time is over.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    static final long DISPLAY_MILLIS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private ATAdInfo loaded;

    /**
     * This stub ignores requestInfo and fetchAdTimeout; in the TopOn SDK the timeout caps how long
     * a splash load may take.
     */
    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** "key_width" and "key_height" size the ad view that show puts in the container. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onNoAdError(AdError.noFill(placementId));
                }
                return;
            }
            loaded = new ATAdInfo(placementId);
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** The stand-in keeps no default splash configuration, so there is nothing to check or fetch. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }

    private int size(String key) {
        Object value = localExtra == null ? null : localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void show(Activity activity, final ViewGroup container) {
        final ATAdInfo ad = loaded;
        if (ad == null || container == null) {
            return;
        }
        loaded = null;
        final TextView view = new TextView(container.getContext());
        view.setText("广告 · " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        final Runnable dismiss = () -> {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                if (listener != null) {
                    listener.onAdDismiss(ad, null);
                }
            }
        };
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(ad);
            }
            mainHandler.removeCallbacks(dismiss);
            dismiss.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(size("key_width"), size("key_height")));
        if (listener != null) {
            listener.onAdShow(ad);
        }
        mainHandler.postDelayed(dismiss, DISPLAY_MILLIS);
    }
}
