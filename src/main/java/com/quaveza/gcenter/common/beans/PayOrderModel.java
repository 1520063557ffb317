package com.quaveza.gcenter.common.beans;

/**
 * 支付中心订单查询结果，status 4 为已支付
 */
public class PayOrderModel {

    public String order_no;
    /**
     * Here 4, not 1 as in GCPayResultModel, marks a paid order.
     */
    public int status;
}
