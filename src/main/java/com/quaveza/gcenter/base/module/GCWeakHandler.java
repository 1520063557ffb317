package com.quaveza.gcenter.base.module;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its callback weakly, so pending messages do not keep a view or
 * Activity alive; messages arriving after the callback is gone are dropped.
 */
public class GCWeakHandler extends Handler {

    private final WeakReference<Handler.Callback> callbackRef;

    public GCWeakHandler(Handler.Callback callback) {
        // Bound to the main looper, so messages are handled on the main thread whatever thread
        // built the handler.
        super(Looper.getMainLooper());
        // The caller must keep a strong reference to the callback. Otherwise it can be collected
        // and messages are dropped silently.
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
