package com.quaveza.gcenter.sdk.interfaces;

/**
 * 分享结果回调
 */
public interface IShareCallBack {
    /**
     * shareError has no status, only the share type and a message.
     */
    void shareResult(int type, int status, String msg);

    void shareError(int type, String msg);
}
