/*
 * Stand-in for the GDT ad SDK's native ad loader (an ad service, not rebuilt): loadData answers the listener
 * with the ads asked for, built from the slot (at least one), or no ad for an empty slot.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The stand-in's ads are image ads, so video settings have nothing to apply to. */
    public void setVideoPlayPolicy(int policy) {
    }

    /** As setVideoPlayPolicy: no video to render. */
    public void setVideoADContainerRender(int render) {
    }

    public void loadData(final int count) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad for slot '" + posId + "'"));
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                list.add(new NativeUnifiedADData(posId, i));
            }
            listener.onADLoaded(list);
        });
    }
}
