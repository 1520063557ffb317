// Stand-in for the maker's base library (com.jifen.framework.core): rejects a second click on the
// same view within a short interval.
package com.jifen.framework.core.utils;

import android.os.SystemClock;

public class ClickUtil {
    private static final long INTERVAL = 500L;
    private static int lastId;
    private static long lastTime;

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastId && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return fast;
    }
}
