package com.quaveza.gcenter.common.interfaces;

import android.app.Activity;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.api.GameCenterApi;
import com.quaveza.gcenter.common.beans.GCPayResultModel;
import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;

/**
 * 平台支付回调的包装：平台报告支付完成(0)时，先按下单得到的订单号向游戏中心确认，
 * 确认已支付才回调 CP 成功；其他结果原样回调
 */
public class PayCallBackWrap implements IPayCallBack {

    private final Activity activity;
    private final IPayCallBack callBack;
    /**
     * Must be set before a status 0 arrives. Otherwise the confirmation query runs with a null
     * order id.
     */
    private String innerTradeNo;

    public PayCallBackWrap(Activity activity, IPayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void setInnerTradeNo(String innerTradeNo) {
        this.innerTradeNo = innerTradeNo;
    }

    @Override
    public void payResult(int status, String msg) {
        // Non-zero statuses skip the check and reach the caller unchanged, message included.
        if (status != 0) {
            callBack.payResult(status, msg);
            return;
        }
        GameCenterApi.loadGCenterPayResult(activity, innerTradeNo, new IRequestCallback<BasicResponse<GCPayResultModel>>() {
            @Override
            public void onSuccess(BasicResponse<GCPayResultModel> response) {
                // A null response or null data counts as unpaid. The caller sees success only
                // after a confirmed status of 1.
                boolean paid = response != null && response.data != null && response.data.status == 1;
                callBack.payResult(paid ? 0 : 1, paid ? "支付成功" : "支付失败");
            }

            @Override
            public void onFailed(BasicApiException e) {
                // Query errors and cancellation both report failure (1), even though the platform
                // reported the payment done.
                callBack.payResult(1, "支付失败");
            }

            @Override
            public void onCancel() {
                callBack.payResult(1, "支付失败");
            }
        });
    }
}
