package com.quaveza.gcenter.sdk.interfaces;

import com.quaveza.gcenter.sdk.entities.GCGpsEntity;

/**
 * 定位结果回调
 */
public interface ILocationCallback {
    /**
     * success carries the position. On failure, the code tells unsupported apart from failed.
     */
    void success(GCGpsEntity entity);

    /**
     * @param code 1 不支持定位，0 定位失败
     */
    void failure(int code, String msg);
}
