package com.quaveza.gcenter.base.proxy;

import android.content.Context;
import android.util.Log;

/**
 * 统计与崩溃上报的代理类。The analytics and crash-report services are not part of this build:
 * the proxy logs each step it is asked for.
 */
public class GCFunAnalyzeProxy {

    private static final String TAG = "GCFunAnalyzeProxy";
    private static final GCFunAnalyzeProxy INSTANCE = new GCFunAnalyzeProxy();

    public static GCFunAnalyzeProxy get() {
        return INSTANCE;
    }

    /** 隐私同意前的预初始化 */
    public void preInitUM(Context context) {
        // Only logs. context must not be null, since its package name is read.
        Log.i(TAG, "analytics pre-init for " + context.getPackageName());
    }

    /** 隐私同意后的完整初始化 */
    public void initUM(Context context) {
        Log.i(TAG, "analytics init for " + context.getPackageName());
    }

    public void initBugLy(Context context) {
        Log.i(TAG, "crash report init for " + context.getPackageName());
    }

    /** 附加到统计与崩溃上报的用户数据 */
    public void putUserData(Context context, String key, String value) {
        // Nothing is stored; the pair only goes to the log.
        Log.i(TAG, "user data " + key + "=" + value);
    }
}
