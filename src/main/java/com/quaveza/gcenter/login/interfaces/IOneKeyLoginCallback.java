package com.quaveza.gcenter.login.interfaces;

/**
 * 一键登录面板的回调：切换到其他登录方式，或一键登录失败/取消
 */
public interface IOneKeyLoginCallback {
    /**
     * The user picked another login method. This is not a failure.
     */
    void onSwitchToAccount();

    void onOneKeyLoginFail();
}
