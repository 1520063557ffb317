package com.quaveza.gcenter.common.platform;

import com.quaveza.gcenter.common.interfaces.ISplashActivityListener;

/**
 * 由平台插件实现：提供平台自己的启动页处理
 */
public interface IPlatformSplashCallBack {

    /**
     * Used only when the IPlatform object itself implements this interface, which PlatformFactory
     * checks with instanceof.
     */
    ISplashActivityListener getSplashCallBack();
}
