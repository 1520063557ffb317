package cn.privenex.sdk.exception;

/**
 * 广告接口返回了错误(非网络错误), message为服务端给出的错误信息
 */
public class NetAPIException extends RuntimeException {

    public NetAPIException(String message) {
        super(message);
    }
}
