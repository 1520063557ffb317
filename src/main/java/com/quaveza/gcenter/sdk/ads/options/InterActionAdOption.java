package com.quaveza.gcenter.sdk.ads.options;

public class InterActionAdOption {

    /**
     * "unset" means no index was assigned, and readers can compare against it.
     */
    public String index = "unset";           //插屏广告索引

}
