package com.quaveza.gcenter.base.proxy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 推送代理类。The push service is not part of this build: the proxy keeps the registration state
 * (receiver, notification icon) and logs the steps.
 */
public class GCFunPushProxy {

    private static final String TAG = "GCFunPushProxy";
    private static final GCFunPushProxy INSTANCE = new GCFunPushProxy();

    private boolean receiverSet;
    private int notificationIcon;

    public static GCFunPushProxy get() {
        return INSTANCE;
    }

    /** 设置推送回调 Receiver */
    public void setReceiver() {
        receiverSet = true;
    }

    /** 注册推送，通知使用 iconRes 图标 */
    public void initQkPush(Context context, int iconRes) {
        notificationIcon = iconRes;
        Log.i(TAG, "push registered for " + context.getPackageName() + ", receiver " + receiverSet);
    }

    /** 启动页打开时启动推送 */
    public void launchQkPush(Activity activity) {
        Log.i(TAG, "push launch from " + activity.getClass().getSimpleName()
                + (notificationIcon == 0 ? ", not registered yet" : ""));
    }
}
