package com.quaveza.gcenter.login.api;

import android.content.Context;

import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicApi;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;

import java.util.HashMap;

/**
 * 账号服务接口（NEW_OPENID_HOST）：短信验证码、手机号/账号密码登录、绑定解绑手机、密码；
 * 已登录才能用的接口带上当前用户的 g_token
 */
public class GCLoginApi extends BasicApi {

    /**
     * 登录成功返回的平台账号
     */
    public static class LoginModel {
        public String member_id;
        public String token;
    }

    /**
     * Every call here is a POST to NEW_OPENID_HOST plus the path, with the shared headers and
     * parameter handling of BasicApi.
     */
    private static <T> void post(Context context, String path, HashMap<String, String> params,
                                 IRequestCallback<BasicResponse<T>> callback, Class<T> clazz) {
        callMethod(Method.Post, GCHosts.NEW_OPENID_HOST + path, getHeaders(context), getNameValuePair(context, params), callback, clazz);
    }

    /**
     * Reads the token at call time, so a request made right after login or logout uses the current
     * account's token.
     */
    private static HashMap<String, String> withGToken() {
        HashMap<String, String> params = new HashMap<>();
        params.put("g_token", GCUserInfoManager.get().getGToken());
        return params;
    }

    /**
     * 给手机号发送短信验证码
     *
     * @param way 用途，见 Common.SMS_WAY_*，绑定解绑为 6
     */
    public static void getSmsCode(Context context, String phone, int way, IRequestCallback<BasicResponse<Object>> callback) {
        // way is sent as its decimal string.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("way", String.valueOf(way));
        post(context, "/x/open/sms/send", params, callback, Object.class);
    }

    /**
     * The login and password-recovery calls send no g_token, since the user is not logged in yet.
     */
    public static void loginByPhone(Context context, String phone, String vCode, IRequestCallback<BasicResponse<LoginModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", vCode);
        post(context, "/x/open/login/phone", params, callback, LoginModel.class);
    }

    public static void loginByAccount(Context context, String account, String pwd, IRequestCallback<BasicResponse<LoginModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("pwd", pwd);
        post(context, "/x/open/login/account", params, callback, LoginModel.class);
    }

    /**
     * Takes the code before the phone, unlike ubBindPhone; both send the same fields.
     */
    public static void bindPhone(Context context, String vCode, String phone, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = withGToken();
        params.put("phone", phone);
        params.put("code", vCode);
        post(context, "/x/open/phone/bind", params, callback, Object.class);
    }

    /**
     * Takes the phone before the code, the reverse of bindPhone, so callers must pass arguments in
     * this order.
     */
    public static void ubBindPhone(Context context, String phone, String vCode, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = withGToken();
        params.put("phone", phone);
        params.put("code", vCode);
        post(context, "/x/open/phone/unbind", params, callback, Object.class);
    }

    /**
     * 忘记密码：用手机号和验证码设新密码
     */
    public static void findPwd(Context context, String phone, String vCode, String newPwd, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", vCode);
        params.put("new_pwd", newPwd);
        post(context, "/x/open/pwd/find", params, callback, Object.class);
    }

    public static void changePwd(Context context, String oldPwd, String newPwd, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = withGToken();
        params.put("old_pwd", oldPwd);
        params.put("new_pwd", newPwd);
        post(context, "/x/open/pwd/change", params, callback, Object.class);
    }

    /**
     * Needs only the token and the new password, with no old password, unlike changePwd.
     */
    public static void setPwd(Context context, String pwd, IRequestCallback<BasicResponse<Object>> callback) {
        HashMap<String, String> params = withGToken();
        params.put("pwd", pwd);
        post(context, "/x/open/pwd/set", params, callback, Object.class);
    }
}
