/*
 * Application proxy that, when the host application is created, initializes the login skin and
 * then the floating manager singleton, and takes no action on base-context attachment or
 * configuration changes.
 */
package com.quaveza.gcenter.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.quaveza.gcenter.common.platform.IPlatformAppProxy;
import com.quaveza.gcenter.floating.GCFloatManager;
import com.quaveza.gcenter.login.common.LoginSkinCommon;

public class ProxyApplication implements IPlatformAppProxy {

    private static final String TAG = ProxyApplication.class.getSimpleName();

    /**
     * Runs both initializations in sequence on the host's create callback; the Application
     * argument itself is not used.
     */
    @Override
    public void onProxyCreate(Application application) {
        LoginSkinCommon.init();
        GCFloatManager.get().init();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
