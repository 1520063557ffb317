package com.quaveza.gcenter.sdk.interfaces;

import java.util.HashMap;

/**
 * 提现授权回调
 */
public interface IAuthCallback {
    /**
     * @param selectWay    授权时选择的提现方式
     * @param authUserName 授权的用户名
     * @param userInfo     授权带回的用户信息
     */
    void success(int selectWay, String authUserName, HashMap<String, String> userInfo);

    /**
     * failure gets no user info. Only success receives the userInfo map.
     */
    void failure(int code, String msg);
}
