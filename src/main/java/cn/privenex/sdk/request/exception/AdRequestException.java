package cn.privenex.sdk.request.exception;

/**
 * 广告请求参数不合法(参数为空、未设置广告位id), 在发起请求前抛出
 */
public class AdRequestException extends RuntimeException {

    /**
     * Unchecked, so it can leave request methods without a throws clause.
     */
    public AdRequestException(String message) {
        super(message);
    }
}
