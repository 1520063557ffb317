/*
 * Stand-in for the ad engine SDK's request (an ad service, not rebuilt): answers the load listener on the main
 * thread with one ad built from the request's slot, or the platform's no-fill answer for a slot it does not serve.
 */
package com.iclicash.advlib.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

class MultiAdRequest implements IMultiAdRequest {
    /** The platform's answer when it has no ad for the slot. */
    static final String NO_FILL = "No more ADs from pool";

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
            if (!isServedSlot(param.adslotID)) {
                param.adLoadListener.onAdFailed(NO_FILL);
            } else {
                param.adLoadListener.onADLoaded(new MultiAdObject(param, version));
            }
        });
    }

    /** Slot ids the platform hands out: seven digits, the last one the slot's kind (1 splash ... 6 exit banner). */
    private static boolean isServedSlot(String slotId) {
        return !TextUtils.isEmpty(slotId) && slotId.matches("[1-9][0-9]{5}[1-6]");
    }
}
