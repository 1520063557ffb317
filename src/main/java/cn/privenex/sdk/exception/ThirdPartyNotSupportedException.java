package cn.privenex.sdk.exception;

/**
 * 宿主中缺少或不兼容第三方组件
 */
public class ThirdPartyNotSupportedException extends Exception {

    public ThirdPartyNotSupportedException(Class<?> where, String message, Throwable cause) {
        super(where.getSimpleName() + ": " + message, cause);
    }
}
