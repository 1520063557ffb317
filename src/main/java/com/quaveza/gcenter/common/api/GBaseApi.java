package com.quaveza.gcenter.common.api;

import android.content.Context;

import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicApi;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.beans.GCStartModel;
import com.quaveza.gcenter.common.beans.GCUserModel;
import com.quaveza.gcenter.common.beans.GTokenModel;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.sdk.entities.GCOrderInfo;

import java.util.HashMap;

/**
 * 游戏中心基础接口：每个请求带上当前用户的 g_token，公共参数与签名由 BasicApi 添加
 */
public class GBaseApi extends BasicApi {

    /**
     * Shared entry point for every call in this API family. The params map is changed in place, so
     * a map passed in by a caller, as in getOrderInfo, comes back holding g_token.
     */
    static <T> void request(Method method, String url, Context context, HashMap<String, String> params,
                            IRequestCallback<BasicResponse<T>> callback, Class<T> clazz) {
        // Put last, so it replaces any g_token the caller already set. The token is read at call
        // time, not when the map was built.
        params.put("g_token", GCUserInfoManager.get().getGToken());
        callMethod(method, url, getHeaders(context), getNameValuePair(context, params), callback, clazz);
    }

    /**
     * 平台账号登录游戏中心：用平台 token 换取游戏中心的 g_token
     */
    public static void login(Context context, String token, IRequestCallback<BasicResponse<GTokenModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // The request also carries whatever g_token the manager holds before this login completes.
        request(Method.Post, GCHosts.getApiHostUrl("/x/open/user/login"), context, params, callback, GTokenModel.class);
    }

    /**
     * 为当前用户生成 ticket，CP 服务端用它换取 open_id
     */
    public static void createTicket(Context context, IRequestCallback<BasicResponse<String>> callback) {
        // Only g_token is sent, so the ticket is for whichever user that token identifies.
        request(Method.Post, GCHosts.getApiHostUrl("/x/open/user/ticket/create"), context, new HashMap<String, String>(), callback, String.class);
    }

    public static void loadUserInfo(Context context, IRequestCallback<BasicResponse<GCUserModel>> callback) {
        request(Method.Get, GCHosts.getGAppHostUrl("/x/gapp/user/info"), context, new HashMap<String, String>(), callback, GCUserModel.class);
    }

    /**
     * 启动配置(广告位、支付、皮肤、悬浮窗等)
     */
    public static void getGameStartConfig(Context context, IRequestCallback<BasicResponse<GCStartModel>> callback) {
        request(Method.Get, GCHosts.getGAppHostUrl("/x/gapp/sdk/start-config"), context, new HashMap<String, String>(), callback, GCStartModel.class);
    }

    /**
     * 渠道支付下单
     */
    public static void getOrderInfo(Context context, HashMap<String, String> params, IRequestCallback<BasicResponse<GCOrderInfo>> callback) {
        // The caller's map is sent as it is, with g_token added.
        request(Method.Post, GCHosts.getMarketHostUrl("/x/market/order/create"), context, params, callback, GCOrderInfo.class);
    }

    public static void reportGameHotFix(Context context, String resourceVersion, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resource_version", resourceVersion);
        request(Method.Post, GCHosts.getGAppHostUrl("/x/gapp/sdk/hotfix/report"), context, params, callback, Object.class);
    }
}
