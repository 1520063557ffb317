package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.common.api.GBaseApi;
import com.quaveza.gcenter.common.beans.GTokenModel;
import com.quaveza.gcenter.common.platform.PlatformUserInfo;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;
import com.quaveza.gcenter.sdk.entities.GCUserInfo;
import com.quaveza.gcenter.sdk.interfaces.IGCCallBack;

/**
 * 平台账号事件的处理：平台登录成功后登录游戏中心(g_token、ticket)，更新用户信息并回调 CP；
 * 登录 3000 成功 / 3001 失败，登出 4000 成功 / 4001 失败
 */
public class GCPlatformCallBack {

    /**
     * May be null. Every result checks it, so results that arrive before setCallBack are dropped.
     */
    private IGCCallBack callBack;

    private static class Inner {
        private static final GCPlatformCallBack i = new GCPlatformCallBack();
    }

    public static GCPlatformCallBack get() {
        return Inner.i;
    }

    public void setCallBack(IGCCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 平台登录成功
     *
     * @param loginType 登录方式，见 GameReportHandler 的 role_login 上报
     */
    public void loginSuccess(final String memberId, String token, final boolean isGuest, int loginType) {
        // Recorded before the request, so it stays set even when login fails.
        GCUserInfoManager.get().setLastLoginType(loginType);
        GBaseApi.login(App.get(), token, new IRequestCallback<BasicResponse<GTokenModel>>() {
            @Override
            public void onSuccess(BasicResponse<GTokenModel> response) {
                // A missing or empty g_token counts as a failure even though the request itself
                // succeeded.
                if (response == null || response.data == null || TextUtils.isEmpty(response.data.g_token)) {
                    loginFailure("登录失败：游戏中心未返回登录信息");
                    return;
                }
                GCUserInfoManager userInfo = GCUserInfoManager.get();
                userInfo.setGToken(response.data.g_token);
                userInfo.setGUid(response.data.uid);
                userInfo.setPlatUserInfo(new PlatformUserInfo(memberId));
                // The login flag is true before the ticket exists. If createTicket fails,
                // loginFailure sets it back to false.
                userInfo.setLogin(true);
                createTicket(isGuest);
            }

            @Override
            public void onFailed(BasicApiException e) {
                loginFailure("登录失败：" + e.message);
            }

            @Override
            public void onCancel() {
                loginFailure("登录取消");
            }
        });
    }

    private void createTicket(final boolean isGuest) {
        GBaseApi.createTicket(App.get(), new IRequestCallback<BasicResponse<String>>() {
            @Override
            public void onSuccess(BasicResponse<String> response) {
                if (response == null || TextUtils.isEmpty(response.data)) {
                    loginFailure("登录失败：未获取到ticket");
                    return;
                }
                GCUserInfoManager userInfo = GCUserInfoManager.get();
                userInfo.setGTicket(response.data);
                GCUserInfo info = new GCUserInfo();
                info.appId = GCConfigManager.getAppId();
                info.platform = GCenterSDK.getInstance().getPlatform();
                info.uid = userInfo.getGUid();
                info.ticket = response.data;
                info.isGuest = isGuest;
                GameReportHandler.reportInfo(GCActivityManager.getInstance().getTopActivity(),
                        new GCReportInfo.Builder().setInfoType("sdk_login_success").setUserId(info.uid).build());
                // The heartbeat starts only after both the g_token and the ticket are obtained.
                // Its first beat is sent immediately.
                GCHeartBeatManager.get().start();
                loadUserInfoAndShowTeenAlter();
                // The CP receives 3000 without waiting for the user-info reload started just
                // above.
                if (callBack != null) {
                    callBack.loginCallBack(3000, "登录成功", info);
                }
            }

            @Override
            public void onFailed(BasicApiException e) {
                loginFailure("登录失败：" + e.message);
            }

            @Override
            public void onCancel() {
                loginFailure("登录取消");
            }
        });
    }

    public void loginFailure(String msg) {
        // Failures and cancellations both clear the login flag and report 3001 with the message.
        GCUserInfoManager.get().setLogin(false);
        if (callBack != null) {
            callBack.loginCallBack(3001, msg, null);
        }
    }

    public void logoutSuccess() {
        // The heartbeat is stopped before the user data is reset.
        GCHeartBeatManager.get().stop();
        GCUserInfoManager.get().reset();
        if (callBack != null) {
            callBack.logoutCallBack(4000, "登出成功");
        }
    }

    /**
     * A failed logout leaves the login state and the heartbeat unchanged.
     */
    public void logoutFailure(String msg) {
        if (callBack != null) {
            callBack.logoutCallBack(4001, msg);
        }
    }

    /**
     * 重新加载用户信息，然后按实名与防沉迷状态弹出需要的提醒
     */
    public void loadUserInfoAndShowTeenAlter() {
        GCUserInfoManager.get().loadUserInfo(new IBase2CallBack<String>() {
            @Override
            public void success(int code, String data) {
                Activity activity = GCActivityManager.getInstance().getTopActivity();
                // The teen guide needs three things: the top Activity is still alive, the identity
                // alert does not intercept, and needAlterTeenTip is true. A load failure is only
                // logged.
                if (GCViewTools.checkActivityExist(activity)
                        && !GCUserInfoManager.get().isIdentifyAlterIntercept(activity)
                        && GCUserInfoManager.get().needAlterTeenTip()) {
                    GCTeenagerManager.get().showTeenGuideDialog(activity);
                }
            }

            @Override
            public void failure(int code) {
                Log.i("GCPlatformCallBack", "load user info failed: " + code);
            }
        });
    }
}
