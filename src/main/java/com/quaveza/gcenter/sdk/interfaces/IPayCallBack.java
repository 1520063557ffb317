package com.quaveza.gcenter.sdk.interfaces;

/**
 * 支付结果回调：0 成功，1 失败，负数为支付参数或状态校验失败
 */
public interface IPayCallBack {
    /**
     * Only status 0 means success. Both 1 and negative values are failures.
     */
    void payResult(int status, String msg);
}
