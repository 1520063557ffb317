package com.quaveza.gcenter.sdk.ads;

import android.content.Context;
import android.os.Bundle;

/**
 * 第三方聚合广告(DSP)模块的入口，由广告包装类按类名加载；extra 中带有各平台的 appid/appkey
 */
public interface IDsproxyDelegate {
    /**
     * Loading by class name requires a public no-argument constructor on implementations.
     */
    void init(Context context, Bundle extra);
}
