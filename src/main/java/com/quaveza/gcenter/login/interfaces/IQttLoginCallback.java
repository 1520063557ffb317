package com.quaveza.gcenter.login.interfaces;

/**
 * 平台账号登录、登出结果，由 GCLoginManager 回调给平台插件
 */
public interface IQttLoginCallback {
    /**
     * @param accountId   平台账号 memberId
     * @param token       平台 token
     * @param isGuest     是否游客账号
     * @param accType     登录方式，见 Common.ACC_TYPE_*
     * @param isTestLogin 是否由测试登录发起
     */
    void loginSuccess(String accountId, String token, boolean isGuest, int accType, boolean isTestLogin);

    /**
     * ProxyPlatform forwards msg unchanged to GCPlatformCallBack.
     */
    void loginFailure(String msg);

    void logoutSuccess();

    void logoutFailure(String msg);
}
