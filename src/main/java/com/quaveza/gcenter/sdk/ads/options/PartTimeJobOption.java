package com.quaveza.gcenter.sdk.ads.options;

public class PartTimeJobOption {

    /**
     * "unset" means no index was assigned, and readers can compare against it.
     */
    public String index = "unset";           //兼职广告索引

}
