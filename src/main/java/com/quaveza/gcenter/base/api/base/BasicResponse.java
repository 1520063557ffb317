package com.quaveza.gcenter.base.api.base;

/**
 * 游戏中心接口的统一返回：{"code":0,"message":"","currentTime":秒,"data":{...}}
 */
public class BasicResponse<T> {
    /**
     * Only 0 counts as success in BasicApi.callMethod.
     */
    public int code;
    public String message;
    public long currentTime;
    public T data;
}
