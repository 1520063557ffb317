package com.quaveza.gcenter.base.interfaces;

/**
 * 成功/失败两路回调
 */
public interface IBase2CallBack<T> {
    void success(int code, T data);

    /**
     * A failure carries only a code, with no data.
     */
    void failure(int code);
}
