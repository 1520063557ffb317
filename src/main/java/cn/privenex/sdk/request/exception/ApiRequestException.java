package cn.privenex.sdk.request.exception;

/**
 * 接口返回了非200的HTTP状态码, message带上状态码与服务端给出的状态信息
 */
public class ApiRequestException extends Exception {

    /**
     * Code 404 with message "Not Found" gives "404: Not Found".
     */
    public ApiRequestException(int code, String message) {
        super(code + ": " + message);
    }
}
