package com.quaveza.gcenter.base.proxy;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * 统计与崩溃上报的代理类。The analytics and crash-report services are not part of this build:
 * the proxy keeps the state it is given (init steps, user data) and logs it.
 */
public class GCFunAnalyzeProxy {

    private static final String TAG = "GCFunAnalyzeProxy";
    private static final GCFunAnalyzeProxy INSTANCE = new GCFunAnalyzeProxy();

    private boolean umPreInited;
    private boolean umInited;
    private boolean bugLyInited;
    private final HashMap<String, String> userData = new HashMap<>();

    public static GCFunAnalyzeProxy get() {
        return INSTANCE;
    }

    /** 隐私同意前的预初始化 */
    public void preInitUM(Context context) {
        umPreInited = true;
        Log.i(TAG, "analytics pre-init for " + context.getPackageName());
    }

    /** 隐私同意后的完整初始化，可重复调用 */
    public void initUM(Context context) {
        if (!umInited) {
            umInited = true;
            Log.i(TAG, "analytics init for " + context.getPackageName() + ", pre-init " + umPreInited);
        }
    }

    public void initBugLy(Context context) {
        bugLyInited = true;
        Log.i(TAG, "crash report init for " + context.getPackageName());
    }

    /** 附加到统计与崩溃上报的用户数据，同名覆盖 */
    public void putUserData(Context context, String key, String value) {
        userData.put(key, value);
        Log.i(TAG, "user data " + key + "=" + value + (bugLyInited ? "" : " (crash report not started)"));
    }
}
