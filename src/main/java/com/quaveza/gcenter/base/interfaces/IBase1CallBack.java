package com.quaveza.gcenter.base.interfaces;

/**
 * 单方法回调：code 为结果码，data 为结果数据
 */
public interface IBase1CallBack<T> {
    /**
     * There is a single path, so the code alone tells success from failure.
     */
    void onCallBack(int code, T data);
}
