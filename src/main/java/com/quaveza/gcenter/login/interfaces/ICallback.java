package com.quaveza.gcenter.login.interfaces;

/**
 * 登录模块弹窗的结束回调（关闭或完成），由调用方决定是否关闭弹窗
 */
public interface ICallback {
    /**
     * Close and completion use the same call, and no argument tells them apart.
     */
    void onCallback();
}
