package com.quaveza.gcenter.sdk.utils;

/**
 * 通过类是否存在判断可选的广告SDK是否打包进来
 */
public class ReflectSupportUtils {

    /**
     * ADX(cpc)广告SDK是否可用
     */
    public static boolean isSupportAdx() {
        // Throwable is caught so that linkage and class-init errors also count as unsupported.
        try {
            Class.forName("com.iclicash.advlib.core.ICliFactory");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
