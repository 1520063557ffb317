/*
 * Stand-in for the TopOn ad SDK's banner view (an ad service, not rebuilt): a load fills it with one ad for its
 * placement (no fill for an empty one); it reports the show once it is on screen, and a tap as a click.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private String placementId;
    private ATBannerExListener listener;
    private ATAdInfo loaded;
    private boolean showReported;

    public ATBannerView(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFF37474F);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (loaded != null && listener != null) {
                listener.onBannerClicked(loaded);
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onBannerFailed(AdError.noFill(placementId));
                }
                return;
            }
            loaded = new ATAdInfo(placementId);
            showReported = false;
            label.setText("广告 · " + placementId);
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (isAttachedToWindow()) {
                reportShow();
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (loaded != null && !showReported && listener != null) {
            showReported = true;
            listener.onBannerShow(loaded);
        }
    }
}
