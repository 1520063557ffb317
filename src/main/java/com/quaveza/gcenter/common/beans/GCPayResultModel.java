package com.quaveza.gcenter.common.beans;

/**
 * 游戏中心订单查询结果，status 1 为已支付，0 为未支付
 */
public class GCPayResultModel {

    /**
     * An unset int is 0, which reads as unpaid.
     */
    public int status;
}
