package cn.privenex.sdk.utils;

/**
 * 类型转换
 */
public class TypeConvertUtils {

    /**
     * null转为0
     */
    public static int Int(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * 类型匹配时返回obj, 否则返回defValue
     */
    @SuppressWarnings("unchecked")
    public static <T> T checkType(Object obj, Class<?> clazz, T defValue) {
        // A null obj always yields defValue. The cast is unchecked, so a T that differs from clazz
        // fails only where the caller uses the result.
        if (obj != null && clazz.isInstance(obj)) {
            return (T) obj;
        }
        return defValue;
    }

    public static <T> T checkType(Object obj, Class<?> clazz) {
        return checkType(obj, clazz, null);
    }
}
