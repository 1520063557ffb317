package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.sdk.entities.GCUserInfo;

/**
 * SDK 主流程回调：初始化(2000成功)、登录(3000成功)、登出(4000成功)、退出游戏(5000确认退出)
 */
public interface IGCCallBack {
    /**
     * Check each status against its own success code, for example 2000 for init.
     */
    void initCallBack(int status, String msg);

    void loginCallBack(int status, String msg, GCUserInfo userInfo);

    void logoutCallBack(int status, String msg);

    void exitCallBack(int status, String msg);
}
