package com.quaveza.gcenter.common.provider;

import com.jifen.qu.open.IH5LocaleBridge;

/**
 * H5 运行时(QApp)与本应用之间的桥
 */
public class GCQAppBridge implements IH5LocaleBridge {
}
