package com.quaveza.gcenter.sdk.interfaces;

/**
 * 人脸识别状态监听：-1 未知(未登录)，0 未人脸识别，其他为已人脸识别
 */
public interface IVerifyStateListener {
    /**
     * Test status against -1 and 0 only. Every other value means verified.
     */
    void onStateChange(int status);
}
