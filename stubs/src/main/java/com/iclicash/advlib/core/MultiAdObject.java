/*
 * Stand-in for the ad engine SDK's ad (an ad service, not rebuilt): one plain ad for the request's slot, its
 * material (title, text, creative image) in the bundle's "bottoming_data". A bound view reports its exposure
 * once on screen and a tap as a click; an interstitial and a splash show a plain ad view in their container; a
 * reward video plays through at once (show, complete, reward, close), as there is no video to play.
 */
package com.iclicash.advlib.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

class MultiAdObject implements IMultiAdObject {
    static final long SPLASH_MILLIS = 5000;
    /** Where the platform's creatives are served from. */
    private static final String CREATIVES = "https://sdk.dsp-service.example/imgstatic/ad_";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdRequestParam param;
    private final ICliBundle bundle = new ICliBundle();

    MultiAdObject(AdRequestParam param, String version) {
        this.param = param;
        bundle.title = "广告 · " + param.adslotID;
        bundle.content = "广告位 " + param.adslotID;
        bundle.DataType = param.adType;
        bundle.tbundle.putString("search_id", param.extraBundle.getString("sdk_searchid", ""));
        bundle.tbundle.putString("sdk_version", version == null ? "" : version);
        HashMap<String, Object> material = new HashMap<>();
        material.put("title", bundle.title);
        material.put("desc", bundle.content);
        material.put("width", 640);
        material.put("height", 320);
        ArrayList<String> images = new ArrayList<>();
        images.add(CREATIVES + param.adslotID + ".png");
        material.put("image_url_list", images);
        bundle.tbundle.putSerializable("bottoming_data", material);
    }

    /** A plain view of the ad: its title on a dark ground. */
    private TextView adView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText(bundle.title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        return view;
    }

    @Override
    public ICliBundle convert2ICliBundle() {
        return bundle;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        final AdRequestParam.ADRewardVideoListener l = param.adRewardVideoListener;
        if (l == null) {
            return;
        }
        mainHandler.post(() -> {
            l.onAdShow(new Bundle());
            l.onVideoComplete(new Bundle());
            l.onReward(new Bundle());
            l.onAdClose(new Bundle());
        });
    }

    @Override
    public void showSplashView(ViewGroup container, final SplashEventListener listener) {
        TextView view = adView(container);
        final Runnable timeOver = () -> {
            if (listener != null) {
                listener.onObTimeOver();
            }
        };
        view.setOnClickListener(v -> {
            mainHandler.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onObClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onObShow();
        }
        mainHandler.postDelayed(timeOver, SPLASH_MILLIS);
    }

    @Override
    public void bindView(ViewGroup container, final ADEventListener listener) {
        if (param.adType == 2) {
            // an interstitial draws itself into the container it is bound to
            TextView view = adView(container);
            view.setPadding(0, 48, 0, 48);
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (listener == null) {
            return;
        }
        container.setOnClickListener(v -> listener.onAdClick());
        if (container.isAttachedToWindow()) {
            mainHandler.post(listener::onADExposed);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
