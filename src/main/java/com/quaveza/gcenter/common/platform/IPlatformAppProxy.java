package com.quaveza.gcenter.common.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 平台在 Application 生命周期中的初始化
 */
public interface IPlatformAppProxy {

    /**
     * GCPlatformProxy creates the implementation with newInstance, so it needs a public no-arg
     * constructor; if it is not packaged, these calls are skipped.
     */
    void onProxyCreate(Application application);

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
