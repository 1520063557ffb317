// Stand-in for the maker's log library (com.jifen.platform.log): info lines only after init(true),
// errors always.
package com.jifen.platform.log;

import android.util.Log;

public class LogUtils {
    private static boolean debug;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
