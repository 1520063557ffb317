package com.quaveza.gcenter.base.proxy;

import android.util.Log;

/**
 * 分享代理类。The share services are not part of this build: initShare only records that sharing
 * was set up.
 */
public class GCFunShareProxy {

    private static final GCFunShareProxy INSTANCE = new GCFunShareProxy();

    private boolean inited;

    public static GCFunShareProxy get() {
        return INSTANCE;
    }

    public void initShare() {
        if (!inited) {
            inited = true;
            Log.i("GCFunShareProxy", "share init");
        }
    }
}
