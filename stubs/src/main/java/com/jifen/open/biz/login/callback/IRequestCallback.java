/*
 * Stand-in for the sign-in client's request callback (not served): the three outcomes a LoginKit call reports.
 */
package com.jifen.open.biz.login.callback;

public interface IRequestCallback<T> {
    void onSuccess(T response);

    void onFailed(Throwable throwable);

    void onCancel();
}
