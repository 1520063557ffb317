package cn.privenex.sdk.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 链式构建容器
 */
public class FactoryUtils {

    /**
     * Backed by a HashMap: a repeated key overwrites the earlier value.
     */
    public static class MapFactory<K, V> {
        private final Map<K, V> map = new HashMap<>();

        public MapFactory<K, V> append(K key, V value) {
            map.put(key, value);
            return this;
        }

        public Map<K, V> getMap() {
            // Returns the live map, so later appends still change it.
            return map;
        }
    }

    /**
     * null元素与null集合会被跳过
     */
    public static class ListFactory<T> {
        private final List<T> list = new ArrayList<>();

        public ListFactory<T> add(T item) {
            if (item != null) {
                list.add(item);
            }
            return this;
        }

        public ListFactory<T> add(Collection<? extends T> items) {
            if (items != null) {
                for (T item : items) {
                    // Goes through add(T), so null elements inside the collection are skipped too.
                    add(item);
                }
            }
            return this;
        }

        public List<T> toList() {
            // Returns the live list, so later adds still change it.
            return list;
        }
    }
}
