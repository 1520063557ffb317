package com.quaveza.gcenter.base.api.base;

/**
 * 网络请求回调，在主线程回调
 */
public interface IRequestCallback<T> {
    void onSuccess(T response);

    void onFailed(BasicApiException e);

    /**
     * BasicApi.callMethod never calls this; it ends in onSuccess or onFailed.
     */
    void onCancel();
}
