package com.quaveza.gcenter.sdk.ads.options;

public class SmallAmountWithDrawOption {

    /**
     * "unset" means no index was assigned, and readers can compare against it.
     */
    public String index = "unset";           //小额提现广告索引

}
