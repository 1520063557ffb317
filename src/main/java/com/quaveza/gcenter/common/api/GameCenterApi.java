package com.quaveza.gcenter.common.api;

import android.content.Context;

import com.jifen.framework.core.common.App;
import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.common.beans.GCAppUpgradeBean;
import com.quaveza.gcenter.common.beans.GCHeartBeatBean;
import com.quaveza.gcenter.common.beans.GCPayResultModel;
import com.quaveza.gcenter.common.beans.PayLimitModel;
import com.quaveza.gcenter.common.beans.PayOrderModel;
import com.quaveza.gcenter.common.common.GCHosts;

import java.util.HashMap;

/**
 * 游戏中心业务接口：支付限额与订单查询、升级、心跳、提现授权
 */
public class GameCenterApi extends GBaseApi {

    /**
     * @param money 支付金额(分)
     */
    public static void checkPayLimit(Context context, int money, IRequestCallback<BasicResponse<PayLimitModel>> callback) {
        // Sent as a plain integer string. For example, 600 fen is sent as "600".
        HashMap<String, String> params = new HashMap<>();
        params.put("money", String.valueOf(money));
        request(Method.Get, GCHosts.getApiHostUrl("/x/open/pay/limit"), context, params, callback, PayLimitModel.class);
    }

    public static void loadGCenterPayResult(Context context, String orderId, IRequestCallback<BasicResponse<GCPayResultModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        request(Method.Get, GCHosts.getApiHostUrl("/x/open/pay/result"), context, params, callback, GCPayResultModel.class);
    }

    /**
     * 向支付中心查询订单；失败时以错误码回调，数据为 null
     */
    public static void loadPayResultOk3(String orderNo, String payAppId, final IBase1CallBack<BasicResponse<PayOrderModel>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("pay_app_id", payAppId);
        // No Context is passed in, so App.get() supplies the one used for headers. The pay host
        // and path are joined by plain concatenation.
        request(Method.Get, GCHosts.getPayHostUrl() + "/api/order/detail", App.get(), params, new IRequestCallback<BasicResponse<PayOrderModel>>() {
            @Override
            public void onSuccess(BasicResponse<PayOrderModel> response) {
                // 0 marks success. The response is passed through as it is, so its data can still
                // be null.
                callBack.onCallBack(0, response);
            }

            @Override
            public void onFailed(BasicApiException e) {
                // The API error code is forwarded unchanged. Callers tell the outcomes apart by
                // this code alone.
                callBack.onCallBack(e.code, null);
            }

            @Override
            public void onCancel() {
                // -1 marks a cancelled request.
                callBack.onCallBack(-1, null);
            }
        }, PayOrderModel.class);
    }

    public static void loadAppUpgradeInfo(Context context, IRequestCallback<BasicResponse<GCAppUpgradeBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The server decides from the installed version code and package name whether a newer
        // build exists.
        params.put("version_code", String.valueOf(GCAppTools.getVersionCode(context)));
        params.put("package", context.getPackageName());
        request(Method.Get, GCHosts.getGAppHostUrl("/x/gapp/sdk/upgrade"), context, params, callback, GCAppUpgradeBean.class);
    }

    /**
     * @param useTime 今日累计游戏时长(毫秒)
     */
    public static void heartBeat(Context context, long useTime, IRequestCallback<BasicResponse<GCHeartBeatBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("use_time", String.valueOf(useTime));
        request(Method.Post, GCHosts.getIvaHostUrl("/x/heartbeat"), context, params, callback, GCHeartBeatBean.class);
    }

    /**
     * 提现授权，返回授权用户名(auth_user_name)等授权信息
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void authWithdraw(Context context, int selectWay, int amount, IRequestCallback<BasicResponse<HashMap>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("select_way", String.valueOf(selectWay));
        params.put("amount", String.valueOf(amount));
        // The body is parsed into a raw HashMap, so fields such as auth_user_name come back
        // untyped. The annotation covers the raw type in the signature.
        request(Method.Post, GCHosts.getApiHostUrl("/x/open/withdraw/auth"), context, params, callback, HashMap.class);
    }
}
