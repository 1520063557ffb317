/*
 * Stand-in for the sign-in client LoginKit (a sign-in service, not rebuilt): each call posts a form to the
 * game-center backend's open-id host over HttpURLConnection and answers on the main thread; the account a
 * login returns is kept in UserInfoManager until logout.
 */
package com.jifen.open.biz.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jifen.framework.core.utils.DeviceUtil;
import com.jifen.open.biz.account.UserModel;
import com.jifen.open.biz.login.callback.IRequestCallback;
import com.jifen.open.biz.login.repository.GeneralResponse;
import com.jifen.open.qbase.account.UserInfoManager;
import com.jifen.open.qbase.account.UserInfoModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginKit {
    /** The backend's open-id host, as GCHosts.NEW_OPENID_HOST names it. */
    static final String HOST = "https://gamecenter-backend.example";
    private static final String LOGOUT = "/x/open/logout";

    private static final LoginKit INSTANCE = new LoginKit();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LoginKit get() {
        return INSTANCE;
    }

    /** Silent login: the account the backend keeps for this device, if any. */
    public void qttLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback) {
        post("/x/open/login/silent", deviceParams(context), true, callback);
    }

    /** Guest login: the backend opens (or finds) a guest account for this device. */
    public void guestLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback) {
        post("/x/open/login/guest", deviceParams(context), true, callback);
    }

    /** One-key login with the device's own phone number; without one, it fails before any request. */
    public void fastLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback) {
        String phone = localPhoneNumber(context);
        if (TextUtils.isEmpty(phone)) {
            deliver(callback, null, new IllegalStateException("no phone number on this device"));
            return;
        }
        Map<String, String> params = deviceParams(context);
        params.put("phone", phone);
        post("/x/open/login/fast", params, true, callback);
    }

    /** WeChat login: the backend takes the auth code WeChat gave the app to the WeChat user's account. */
    public void wxLogin(Context context, String code, IRequestCallback<GeneralResponse<UserModel>> callback) {
        Map<String, String> params = deviceParams(context);
        params.put("code", code == null ? "" : code);
        post("/x/open/login/wx", params, true, callback);
    }

    public void logout(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token == null ? "" : token);
        post(LOGOUT, params, false, callback);
    }

    private void post(final String path, final Map<String, String> params, final boolean withUser,
                      final IRequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GeneralResponse<UserModel> response = parse(request(HOST + path, params), withUser);
                    keepAccount(path, response);
                    deliver(callback, response, null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        }, "LoginKit").start();
    }

    /** A login with a token saves the account (UserInfoManager.hasLogin/getToken); a logout clears it. */
    private static void keepAccount(String path, GeneralResponse<UserModel> response) {
        if (response.code != 0) {
            return;
        }
        if (response.data != null && !TextUtils.isEmpty(response.data.getToken())) {
            UserModel user = response.data;
            UserInfoManager.saveUserInfo(new UserInfoModel(user.getMemberId(), user.getToken(), user.isGuestMode(), false));
        } else if (path.equals(LOGOUT)) {
            UserInfoManager.clearUserInfo();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final IRequestCallback callback, final GeneralResponse<UserModel> response, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailed(error);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    private static String request(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** {"code":0,"message":"..","data":{"member_id":"..","token":"..","is_guest":true}} */
    private static GeneralResponse<UserModel> parse(String body, boolean withUser) throws Exception {
        JSONObject json = new JSONObject(body);
        GeneralResponse<UserModel> response = new GeneralResponse<>();
        response.code = json.optInt("code", -1);
        JSONObject data = json.optJSONObject("data");
        if (withUser && data != null) {
            response.data = new UserModel(data.optString("member_id"), data.optString("token"), data.optBoolean("is_guest"));
        }
        return response;
    }

    private static Map<String, String> deviceParams(Context context) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("device_id", deviceId(context));
        return params;
    }

    /** ANDROID_ID, or the id made once for this install when the device has none. */
    private static String deviceId(Context context) {
        String id = DeviceUtil.getAndroidId(context);
        return TextUtils.isEmpty(id) ? DeviceUtil.getUUID(context) : id;
    }

    private static String localPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
