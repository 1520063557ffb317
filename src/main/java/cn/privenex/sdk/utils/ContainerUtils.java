package cn.privenex.sdk.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 容器判空
 */
public class ContainerUtils {

    /**
     * null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
