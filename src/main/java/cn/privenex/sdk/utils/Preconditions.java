package cn.privenex.sdk.utils;

import java.util.Collection;

/**
 * 参数检查
 */
public class Preconditions {

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * True only for a non-null collection with at least one element.
     */
    public static boolean isNotBlank(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
