package com.quaveza.gcenter.sdk.interfaces;

/**
 * 支付宝授权回调
 */
public interface IAliPayAuthCallBack {
}
