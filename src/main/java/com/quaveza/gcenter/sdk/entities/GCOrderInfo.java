package com.quaveza.gcenter.sdk.entities;

/**
 * 下单接口返回的订单信息，由 Gson 按字段名解析；request_params 为发起下单的支付参数
 */
public class GCOrderInfo {

    /**
     * Field names must match the JSON keys. Renaming a field stops it from being filled.
     */
    private String inner_trade_no;
    //是否走平台自有支付页
    private boolean is_spc;
    /**
     * This field has a setter but no getter.
     */
    private GCPayInfo request_params;

    public String getInner_trade_no() {
        return inner_trade_no;
    }

    public boolean isIs_spc() {
        return is_spc;
    }

    public void setRequest_params(GCPayInfo request_params) {
        this.request_params = request_params;
    }
}
