package com.quaveza.gcenter.base.activity;

import android.content.Context;

import com.quaveza.gcenter.base.interfaces.IActivityProxy;
import com.quaveza.gcenter.sdk.GCenterSDK;

/**
 * SDK 启动页：hosts the SDK's splash proxy (privacy consent, permissions, splash ad, then the
 * app's main Activity).
 */
public class GCSplashActivity extends GCProxyActivity {

    @Override
    protected IActivityProxy findProxy() {
        return GCenterSDK.getInstance().getSplashActivityProxy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The proxy is looked up here, not in onCreate, so the splash proxy also receives
        // attachBaseContext.
        proxy = findProxy();
        if (proxy != null) {
            proxy.attachBaseContext(this, newBase);
        }
    }
}
