/*
 * Stand-in for the ad engine SDK's request (an ad service, not rebuilt): answers the load listener on the main
 * thread with one ad built from the request's slot, or a failure for an empty slot.
 */
package com.iclicash.advlib.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

class MultiAdRequest implements IMultiAdRequest {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String version;

    MultiAdRequest(String version) {
        this.version = version;
    }

    @Override
    public void invokeADV(final AdRequestParam param) {
        if (param.adLoadListener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(param.adslotID)) {
                param.adLoadListener.onAdFailed("no ad for slot '" + param.adslotID + "'");
            } else {
                param.adLoadListener.onADLoaded(new MultiAdObject(param, version));
            }
        });
    }
}
