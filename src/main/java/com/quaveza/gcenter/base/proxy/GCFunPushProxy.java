package com.quaveza.gcenter.base.proxy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 推送代理类。The push service is not part of this build: the proxy logs each step it is asked
 * for.
 */
public class GCFunPushProxy {

    private static final String TAG = "GCFunPushProxy";
    private static final GCFunPushProxy INSTANCE = new GCFunPushProxy();

    public static GCFunPushProxy get() {
        return INSTANCE;
    }

    /** 设置推送回调 Receiver */
    public void setReceiver() {
        Log.i(TAG, "push receiver set");
    }

    /** 注册推送，通知使用 iconRes 图标 */
    public void initQkPush(Context context, int iconRes) {
        // Only logs. context must not be null, and iconRes is just printed.
        Log.i(TAG, "push registered for " + context.getPackageName() + ", icon " + iconRes);
    }

    /** 启动页打开时启动推送 */
    public void launchQkPush(Activity activity) {
        // activity must not be null, since its class name is read.
        Log.i(TAG, "push launch from " + activity.getClass().getSimpleName());
    }
}
