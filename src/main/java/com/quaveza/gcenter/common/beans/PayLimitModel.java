package com.quaveza.gcenter.common.beans;

/**
 * 支付限额检查结果：limit 为 true 时本次支付被限额，msg 为提示，need_cert 为需要先实名认证
 */
public class PayLimitModel {

    /**
     * Both flags default to false, so an empty result reads as not limited and no certification
     * needed.
     */
    public boolean limit;
    public String msg;
    public boolean need_cert;
}
