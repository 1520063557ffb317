package com.quaveza.gcenter.common.beans;

/**
 * 支付页回传的支付结果，status 1 为支付成功
 */
public class GCPayResultEvent {

    public String payment_id;
    public int status;

    public boolean isPaySuccess() {
        // Any status other than 1, including an unset 0, counts as not paid.
        return status == 1;
    }
}
