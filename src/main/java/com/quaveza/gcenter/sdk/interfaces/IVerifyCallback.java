package com.quaveza.gcenter.sdk.interfaces;

/**
 * 人脸识别结果回调
 */
public interface IVerifyCallback {
    /**
     * onSuccess takes no arguments. Failures carry a code and a message.
     */
    void onSuccess();

    void onFailure(int code, String message);
}
