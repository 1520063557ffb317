/*
 * Stand-in for the ad engine SDK's request (an ad service, not rebuilt): answers the load listener on the main
 * thread with one ad built from the request's slot, or the platform's no-fill answer for a slot it does not serve.
 */
package com.iclicash.advlib.core;

import android.os.Handler;
import android.os.Looper;

import standin.server.AdEngineRoutes;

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
            if (!AdEngineRoutes.isKnownSlot(param.adslotID)) {
                param.adLoadListener.onAdFailed(AdEngineRoutes.NO_FILL);
            } else {
                param.adLoadListener.onADLoaded(new MultiAdObject(param, version));
            }
        });
    }
}
