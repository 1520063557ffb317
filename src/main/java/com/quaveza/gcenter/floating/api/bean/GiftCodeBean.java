package com.quaveza.gcenter.floating.api.bean;

/**
 * Response body of the gift code call: the redeem code (卡密) the user got for the gift.
 */
public class GiftCodeBean {
    /**
     * Shown and copied only when non-empty. Otherwise the user only gets a success toast.
     */
    public String code;
}
