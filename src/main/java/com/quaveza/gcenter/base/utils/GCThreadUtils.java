package com.quaveza.gcenter.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度
 */
public class GCThreadUtils {

    private static final GCThreadUtils INSTANCE = new GCThreadUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GCThreadUtils get() {
        return INSTANCE;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts it there.
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; posting would queue it
        // behind pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Always posts, even from the main thread, so the delay is honoured.
     */
    public void runOnUiThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
