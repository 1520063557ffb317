package com.quaveza.gcenter.base.utils;

import android.util.Log;

/**
 * 业务流程日志
 */
public class GQculogUtil {

    private static final String TAG = "GC_BUSINESS";

    public static void wBusiness(String msg) {
        // Info level under one fixed tag, so all business-flow lines filter together.
        Log.i(TAG, msg);
    }
}
