package com.quaveza.gcenter.common.beans;

import android.text.TextUtils;

/**
 * 支付页回传的订单信息：payment_id 为 SDK 生成的支付编号，order_id 为支付页下单得到的订单号；
 * payWay 0 为支付页支付，1 为小程序支付（origin_id、path、type 为小程序参数）
 */
public class GCPayOrderIdEvent {

    public String payment_id;
    public String order_id;
    public String error_msg;
    /**
     * Only 0 and 1 have a meaning here. origin_id, path and type matter only when this is 1.
     */
    public int payWay;
    public String origin_id;
    public String path;
    public int type;

    /**
     * 支付页已下单：两个编号都有才能查询支付结果
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(payment_id) && !TextUtils.isEmpty(order_id);
    }
}
