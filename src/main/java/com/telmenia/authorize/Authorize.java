/*
 * Bridges the GCenterSDK login flow to the game. A lazily created singleton keeps the auth status,
 * user ticket and tokens in static fields, and each SDK login or logout callback becomes a JSON
 * message sent through JavaToGame. init reads the appId and starts SDK initialisation when the
 * status is NotInit or InitFail. authorizeLoginWithType either starts initialisation, ignores the
 * call while initialisation is in progress, or triggers a login. The lifecycle methods forward
 * Activity events straight to the SDK.
 */
package com.telmenia.authorize;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telmenia.bridge.JavaToGame;
import com.telmenia.utils.Util;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.entities.GCUserInfo;
import com.quaveza.gcenter.sdk.interfaces.IGCCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Authorize extends AuthorizeBase {

    /**
     * True while an init or login call is waiting for its SDK callback.
     */
    private static boolean mIsWaitAuth = false;
    private static String mUserId = null;
    private static String mNickname = null;
    private static String mHeadUrl = null;
    private final String TAG = "QTTAuth";
    private static String mAppId = null;

    private static Authorize instance;

    private static AuthType mAuthType = AuthType.GUEST;
    /**
     * Init and login callbacks move this status through Initing, InitSuccess or InitFail,
     * Logining, and LoginSuccess or LoginFail.
     */
    private static AuthStatus mAuthStatus = AuthStatus.NotInit;

    private static String mTicket;
    private static boolean mQttIsGuest;
    private static String mTK;
    private static String mTuid;

    enum AuthType {
        UNKNOW(-1), GUEST(0), TENCENT_GUEST(1), WECHAT(2), QQ(3), NORMAL(4), CHANGBA(5), ACCOUNT(6);
        private int index;

        AuthType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum AuthStatus {
        NotInit(0), Initing(1), InitSuccess(2), InitFail(3), Logining(4), LoginSuccess(5), LoginFail(6);
        private int index;

        AuthStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }


    /**
     * Wraps a result in the envelope the game side receives, with module "auth" and sdkName "qtt".
     * A null data or errorMsg is left out, because putOpt skips null values.
     */
    private void SendMsg(String eventKey, int code, JSONObject data, String errorMsg) {
        JSONObject callback = new JSONObject();
        try {
            callback.putOpt("module", "auth");
            callback.putOpt("sdkName", "qtt");
            callback.putOpt("eventKey", eventKey);
            callback.putOpt("code", code);
            callback.putOpt("data", data);
            callback.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(callback);
    }

    /**
     * Creates the instance on the first call without locking; setInstance can replace it.
     */
    public static Authorize getInstance() {
        if (instance == null) {
            instance = new Authorize();
        }
        return instance;
    }


    /**
     * Marks initialisation as in progress and hands the SDK a callback object. The status stays
     * Initing until initCallBack reports, where 2000 means success and any other code means
     * failure.
     */
    private void initSDK() {
        this.mIsWaitAuth = true;
        mAuthStatus = AuthStatus.Initing;
        IGCCallBack igcCallBack = new IGCCallBack() {
            @Override
            public void initCallBack(int code, String msg) {
                if (code == 2000) {
                    mIsWaitAuth = false;
                    mAuthStatus = AuthStatus.InitSuccess;
                } else {
                    mIsWaitAuth = false;
                    mAuthStatus = AuthStatus.InitFail;
                }
                Log.i(TAG, "SDK 初始化完成code=" + code + ", msg=" + msg);
            }

            @Override
            public void loginCallBack(int code, String msg, GCUserInfo userInfo) {
                mIsWaitAuth = false;
                // A raw 200 from the SDK is remapped to -200 so it cannot be mistaken for the 200
                // this method sends on success. For example, a raw 200 falls into the
                // unknown-error branch and reaches the game as -200.
                if (code == 200) {
                    code = -200;
                }
                JSONObject data = new JSONObject();
                if (code == -2000) {
                    //未初始化
                    mAuthStatus = AuthStatus.LoginFail;
                    Log.i("QuttLoginCallback", "未初始化");
                } else if (code == 3000) {
                    //用户信息
                    mAuthStatus = AuthStatus.LoginSuccess;
                    // 3000 is the success code. The ticket, tk, tuid and guest flag are cached for
                    // getAuthInfo, and the result sent to the game becomes code 200 with message
                    // "success".
                    mTicket = userInfo.ticket;
                    mTK = GCenterSDK.getInstance().getTk();
                    mTuid = GCenterSDK.getInstance().getTUid();
                    mQttIsGuest = userInfo.isGuest;
                    Log.i("QuttLoginCallback", "登录成功 :\n" + userInfo.toString() + " " + msg + "\n");
                    try {
                        data.putOpt("ticket", userInfo.ticket);
                        data.putOpt("platform", userInfo.platform);
                        data.putOpt("authType", 1);
                        data.putOpt("loginType", 3);
                        data.putOpt("appId", mAppId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    msg = "success";
                    code = 200;
                } else {
                    Log.i("QuttLoginCallback", "未知错误");
                    mAuthStatus = AuthStatus.LoginFail;
                }
                // Every branch reports a result; on failure, data stays an empty object and msg
                // keeps the SDK's text.
                SendMsg("auth_login_result", code, data, msg);
            }

            @Override
            public void logoutCallBack(int code, String msg) {
                JSONObject data = new JSONObject();

                if (code == -2000) {
                    //未初始化
                } else if (code == 4000) {
                    //退出成功
                } else if (code == 4001) {
                    //退出失败
                    Log.i("QuttLogoutCallBack", "登出失败");
                } else {
                    Log.i("QuttLogoutCallBack", "未知错误");
                }
                // Every code, including the -2000 and 4000 branches that do nothing, is forwarded
                // unchanged with empty data.
                SendMsg("auth_logout_result", code, data, msg);
            }

            @Override
            public void exitCallBack(int code, String msg) {
            }
        };
        GCenterSDK.getInstance().init(context, igcCallBack);
    }

    public static void setInstance(Authorize instance) {
        Authorize.instance = instance;
    }


    /**
     * The status decides the action. NotInit or InitFail restarts initialisation, and this call
     * does not itself request a login. Initing only logs. Any other state, including LoginSuccess
     * or LoginFail, starts a fresh login.
     */
    public void authorizeLoginWithType(int type) {
        super.authorizeLoginWithType(type);
        if (mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail) {
            initSDK();
        } else if (mAuthStatus == AuthStatus.Initing) {
            Log.e(TAG, "login 正在初始化 ----------------" + mAuthStatus);
        } else {
            mIsWaitAuth = true;
            mAuthStatus = AuthStatus.Logining;
            GCenterSDK.getInstance().login();
        }

    }


    /**
     * These fields are null or false until a login succeeds. Because putOpt leaves out null
     * values, before login the object holds only loginType, isQttGuest, and appId if it has been
     * set.
     */
    public JSONObject getAuthInfo() {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("ticket", mTicket);
            data.putOpt("loginType", 3);
            data.putOpt("tk", mTK);
            data.putOpt("tuid", mTuid);
            data.putOpt("isQttGuest", mQttIsGuest);
            data.putOpt("appId", mAppId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The appId is read before initialisation so that login results and getAuthInfo can include
     * it.
     */
    public void init(Activity vtivity) {
        super.init(vtivity);
        mAppId = Util.getSDKConfigForKey(vtivity, "appId");
        if (mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail) {
            initSDK();
        }
    }

    public void onAttachedToWindow() {

    }

    /**
     * This and the following lifecycle hooks pass each event to the SDK singleton and ignore the
     * Activity argument.
     */
    public void onRestart(Activity vtivity) {
        GCenterSDK.getInstance().onRestart();
    }

    public void onBackPressed() {
        GCenterSDK.getInstance().onBackPressed();
    }

    @Override
    public void onDestroy(Activity vtivity) {
        GCenterSDK.getInstance().onDestroy();
    }

    @Override
    public void onResume(Activity vtivity) {
        GCenterSDK.getInstance().onResume();
    }

    @Override
    public void onPause(Activity vtivity) {
        GCenterSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity vtivity) {
        GCenterSDK.getInstance().onStop();
    }

    @Override
    public void onStart(Activity vtivity) {
        GCenterSDK.getInstance().onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        GCenterSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(Activity vtivity, int requestCode, int resultCode, Intent data) {
        GCenterSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        GCenterSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Activity vtivity, Intent intent) {
        GCenterSDK.getInstance().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        GCenterSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
