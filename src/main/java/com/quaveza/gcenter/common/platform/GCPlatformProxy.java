package com.quaveza.gcenter.common.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

/**
 * 平台化注入：把 Application 生命周期转给平台模块的 IPlatformAppProxy；
 * 平台模块按类名加载，未打包时不做处理
 */
public class GCPlatformProxy implements IPlatformAppProxy {

    private static final String APP_PROXY_CLASS = "com.quaveza.gcenter.platform.ProxyApplication";

    private IPlatformAppProxy appProxy;

    /**
     * Runs once through the holder. A failed lookup is not retried, so every call below stays a
     * no-op.
     */
    private GCPlatformProxy() {
        try {
            // Loaded by name so this module builds without the platform module. Any Throwable
            // (missing class, wrong type, no usable no-arg constructor) leaves appProxy null.
            appProxy = (IPlatformAppProxy) Class.forName(APP_PROXY_CLASS).newInstance();
        } catch (Throwable e) {
            Log.i("GCPlatformProxy", "platform app proxy not support: " + e);
        }
    }

    private static class Inner {
        private static final GCPlatformProxy i = new GCPlatformProxy();
    }

    public static GCPlatformProxy get() {
        return Inner.i;
    }

    @Override
    public void onProxyCreate(Application application) {
        if (appProxy != null) {
            appProxy.onProxyCreate(application);
        }
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        if (appProxy != null) {
            appProxy.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        if (appProxy != null) {
            appProxy.onProxyConfigurationChanged(newConfig);
        }
    }
}
