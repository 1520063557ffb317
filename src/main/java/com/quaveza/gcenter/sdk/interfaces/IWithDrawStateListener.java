package com.quaveza.gcenter.sdk.interfaces;

/**
 * 小额提现任务状态监听
 */
public interface IWithDrawStateListener {
    /**
     * Neither method carries a reason or a code.
     */
    void onComplete();

    void onFail();
}
