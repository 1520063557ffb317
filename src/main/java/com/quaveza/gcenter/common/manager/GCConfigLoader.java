package com.quaveza.gcenter.common.manager;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.beans.ConfigBeen;

/**
 * 启动时检查本地配置并拉取服务端配置
 */
public class GCConfigLoader {

    /**
     * 读取应用的本地配置后请求服务端启动配置(广告位、支付等)；callBack 收到本地配置，可为 null
     */
    public static void checkAndLoadConfig(IBase1CallBack<ConfigBeen> callBack) {
        ConfigBeen config = GCConfigManager.getConfig();
        GCmsConfigManager.get().loadStartModel();
        // The callback always gets code 0 and the local config only. It carries no result from
        // loadStartModel.
        if (callBack != null) {
            callBack.onCallBack(0, config);
        }
    }
}
