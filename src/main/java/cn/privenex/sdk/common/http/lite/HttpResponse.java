package cn.privenex.sdk.common.http.lite;

import java.net.HttpURLConnection;

/**
 * HttpLite 一次请求的结果：状态码、解析后的数据和失败原因。
 */
public class HttpResponse<T> {
    /**
     * Stays 0 until setCode is called, so a response that never received a status is never a
     * success.
     */
    private int code;
    private T t;
    private Exception exception;

    public void setCode(int code) {
        this.code = code;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Success needs a 200 and no recorded exception; a 200 without a body type HttpLite reads
     * (apk, mp4) still counts, with a null value.
     */
    public boolean isSuccess() {
        return code == HttpURLConnection.HTTP_OK && exception == null;
    }
}
