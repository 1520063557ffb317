package com.quaveza.gcenter.common.platform;

import android.util.Log;

import com.quaveza.gcenter.sdk.GCenterSDK;

import java.util.ArrayList;

/**
 * 创建并持有当前平台插件(IPlatform)。平台插件在用户同意隐私协议后才创建，
 * 未打包平台模块时 getPlatform 返回 null
 */
public class PlatformFactory {

    private static final String PLATFORM_CLASS = "com.quaveza.gcenter.platform.ProxyPlatform";

    private IPlatform platform;
    /**
     * Read once when the factory is first created; after that only setUserAllowPrivacyState
     * changes it.
     */
    private boolean userAllowPrivacy = GCenterSDK.getInstance().isUserPrivacyAllowed();

    private static class Inner {
        private static final PlatformFactory i = new PlatformFactory();
    }

    public static PlatformFactory get() {
        return Inner.i;
    }

    public void setUserAllowPrivacyState(boolean allow) {
        // This only gates creation: a platform already created is still returned after this is set
        // to false.
        userAllowPrivacy = allow;
    }

    /**
     * Synchronized so concurrent first calls create one instance. A failed load leaves platform
     * null and is tried again on every call.
     */
    public synchronized IPlatform getPlatform() {
        if (platform == null && userAllowPrivacy) {
            try {
                platform = (IPlatform) Class.forName(PLATFORM_CLASS).newInstance();
            } catch (Throwable e) {
                Log.i("PlatformFactory", "platform not support: " + e);
            }
        }
        return platform;
    }

    /**
     * 平台的登录桥：官方登录界面、小程序等
     */
    public IPlatform getQtrBridge() {
        return getPlatform();
    }

    /**
     * 平台实现了启动页处理时返回它，否则 null(使用默认启动页流程)
     */
    public IPlatformSplashCallBack getSplashCallBack() {
        IPlatform p = getPlatform();
        return p instanceof IPlatformSplashCallBack ? (IPlatformSplashCallBack) p : null;
    }

    public ArrayList<String> getMarketPermissionList() {
        IPlatform p = getPlatform();
        // A new empty list when no platform exists, so callers can iterate without a null check.
        return p == null ? new ArrayList<String>() : p.getPermissionList();
    }

    public ArrayList<String> getMarketNecessaryPermissionList() {
        IPlatform p = getPlatform();
        return p == null ? new ArrayList<String>() : p.getNecessaryPermissionList();
    }
}
