package com.quaveza.gcenter.common.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮窗单个入口的小红点状态
 */
public class GCDotStatusBean {

    /**
     * Bound to the JSON key is_show, so renaming the field does not change the key.
     */
    @SerializedName("is_show")
    public boolean dotShow;
}
