package com.quaveza.gcenter.skin.support.utils;

import android.util.Log;

/**
 * 换肤日志，DEBUG 打开时输出
 */
public class Slog {
    /**
     * Public and mutable. Setting it to true at runtime starts logging from the next call.
     */
    public static boolean DEBUG = false;
    private static final String TAG = "skin-support";

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }
}
