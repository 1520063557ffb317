package com.quaveza.gcenter.base.proxy;

import android.util.Log;

/**
 * 分享代理类。The share services are not part of this build: initShare only logs that sharing
 * was set up.
 */
public class GCFunShareProxy {

    private static final GCFunShareProxy INSTANCE = new GCFunShareProxy();

    public static GCFunShareProxy get() {
        return INSTANCE;
    }

    public void initShare() {
        Log.i("GCFunShareProxy", "share init");
    }
}
