package cn.privenex.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON与Java Bean互转。
 * <p>
 * 取类及父类中非static、非final、非transient的字段; JSON键名默认为字段名, 字段带
 * {@link JBeanAttr} 时取其fieldname。解析时JSON中没有的键保留字段声明的默认值;
 * List/Set/数组、Map&lt;String, V&gt;、嵌套Bean按字段的泛型类型逐层转换, 值也可以是已经放进
 * JSONObject的Java Map/List。
 */
public class JSONBeanFrm {

    /**
     * 字段对应的JSON键名
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface JBeanAttr {
        String fieldname();
    }

    public static class BeanException extends RuntimeException {
        public BeanException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    /**
     * JSONObject转为clazz的新实例(可为私有无参构造)
     */
    public static <T> T fromJSON(JSONObject json, Class<T> clazz) {
        try {
            // Needs a no-arg constructor; without one this throws and is wrapped in BeanException.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : fields(clazz)) {
                String key = keyOf(field);
                // An absent key keeps the constructor's default value.
                if (!json.has(key)) {
                    continue;
                }
                Object raw = json.opt(key);
                if (raw == null || raw == JSONObject.NULL) {
                    // An explicit null sets null, except on a primitive field, which keeps its
                    // default.
                    if (!field.getType().isPrimitive()) {
                        field.set(bean, null);
                    }
                    continue;
                }
                Object value = convert(raw, field.getGenericType());
                // A null result, e.g. an empty string for an int, leaves a primitive field
                // unchanged, since setting null on a primitive throws.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(bean, value);
                }
            }
            return bean;
        } catch (BeanException e) {
            throw e;
        } catch (Exception e) {
            throw new BeanException("cannot map json to " + clazz.getName(), e);
        }
    }

    /**
     * Bean转为JSONObject, 值为null的字段不输出
     */
    public static JSONObject toJSON(Object bean) {
        try {
            JSONObject json = new JSONObject();
            for (Field field : fields(bean.getClass())) {
                // toJSONValue gives null for null fields and runtime objects, so both are left
                // out.
                Object value = toJSONValue(field.get(bean));
                if (value != null) {
                    json.put(keyOf(field), value);
                }
            }
            return json;
        } catch (BeanException e) {
            throw e;
        } catch (Exception e) {
            throw new BeanException("cannot map " + bean.getClass().getName() + " to json", e);
        }
    }

    /**
     * JSON值(JSONObject/JSONArray/基本类型, 或Java Map/List)转为type描述的Java值
     */
    @SuppressWarnings("unchecked")
    public static Object convert(Object value, Type type) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        // Object, type variables and unknown type forms get the plain Map/List form.
        if (raw == Object.class) {
            return plain(value);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class
                || raw == String.class || raw == Character.class) {
            return scalar(value, raw);
        }
        if (raw.isEnum()) {
            // The value must match an enum name exactly, otherwise valueOf throws.
            return Enum.valueOf((Class<Enum>) raw, String.valueOf(value));
        }
        if (raw.isArray()) {
            List<Object> items = items(value);
            // The component type may be primitive; Array.set unboxes, and a null item in a
            // primitive array throws.
            Object array = Array.newInstance(raw.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, convert(items.get(i), raw.getComponentType()));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type itemType = typeArg(type, 0);
            // A Set type gets a HashSet and every other collection an ArrayList, so the field type
            // must accept one of these.
            Collection<Object> res = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
            for (Object item : items(value)) {
                res.add(convert(item, itemType));
            }
            return res;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArg(type, 1);
            // Keys always become strings and the key type argument is not used; the field type
            // must accept a LinkedHashMap.
            Map<String, Object> res = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : entries(value).entrySet()) {
                res.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return res;
        }
        // A value already of the target type passes through unchanged, e.g. a JSONObject field.
        if (raw.isInstance(value)) {
            return value;
        }
        if (value instanceof JSONObject) {
            return fromJSON((JSONObject) value, raw);
        }
        if (value instanceof Map) {
            return fromJSON(new JSONObject((Map) value), raw);
        }
        // A string holding JSON object text is parsed as a nested bean.
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.startsWith("{")) {
                return fromJSON(new JSONObject(s), raw);
            }
        }
        throw new BeanException("cannot convert " + value.getClass().getName() + " to " + raw.getName(), null);
    }

    /**
     * Java值转为可放入JSONObject的值
     */
    public static Object toJSONValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            // Enums are written by name, matching Enum.valueOf on the way back.
            return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                // A null inside a list is kept as JSONObject.NULL, unlike null fields and map
                // values, which are dropped.
                array.put(item == null ? JSONObject.NULL : toJSONValue(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object item = Array.get(value, i);
                array.put(item == null ? JSONObject.NULL : toJSONValue(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object v = toJSONValue(entry.getValue());
                    if (v != null) {
                        json.put(String.valueOf(entry.getKey()), v);
                    }
                }
            } catch (Exception e) {
                throw new BeanException("cannot map a Map to json", e);
            }
            return json;
        }
        String name = value.getClass().getName();
        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("dalvik.")) {
            // 运行时对象(锁、Handler、View...)不是数据, 不输出
            return null;
        }
        return toJSON(value);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> res = new ArrayList<>();
        // Subclass fields come first. In toJSON a superclass field with the same key is put later
        // and wins.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Final fields are skipped both ways, so they never round-trip. Synthetic fields
                // such as an inner class's outer reference are skipped too.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                res.add(field);
            }
        }
        return res;
    }

    private static String keyOf(Field field) {
        JBeanAttr attr = field.getAnnotation(JBeanAttr.class);
        return attr != null ? attr.fieldname() : field.getName();
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            // "? extends X" maps to X; "?" and "? super X" map to Object through their upper
            // bound.
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArg(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        // A raw type without type arguments converts its items with no target type.
        return Object.class;
    }

    private static List<Object> items(Object value) throws Exception {
        List<Object> res = new ArrayList<>();
        if (value instanceof String) {
            // A JSON array may also arrive as its string text.
            value = new JSONArray((String) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                res.add(array.opt(i));
            }
        } else if (value instanceof Collection) {
            res.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                res.add(Array.get(value, i));
            }
        } else {
            throw new BeanException("not a json array: " + value.getClass().getName(), null);
        }
        return res;
    }

    private static Map<String, Object> entries(Object value) throws Exception {
        Map<String, Object> res = new LinkedHashMap<>();
        if (value instanceof String) {
            // A JSON object may also arrive as its string text.
            value = new JSONObject((String) value);
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                res.put(key, json.opt(key));
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                res.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            throw new BeanException("not a json object: " + value.getClass().getName(), null);
        }
        return res;
    }

    /**
     * 无类型信息时转为普通的Java Map/List/基本值
     */
    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject || value instanceof Map) {
            // A HashMap, so unlike typed Map fields the key order is not kept.
            Map<String, Object> res = new HashMap<>();
            for (Map.Entry<String, Object> entry : entries(value).entrySet()) {
                res.put(entry.getKey(), plain(entry.getValue()));
            }
            return res;
        }
        if (value instanceof JSONArray || value instanceof Collection) {
            List<Object> res = new ArrayList<>();
            for (Object item : items(value)) {
                res.add(plain(item));
            }
            return res;
        }
        // A nested JSONObject.NULL becomes Java null.
        return value == JSONObject.NULL ? null : value;
    }

    private static Object scalar(Object value, Class<?> type) {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                // Any nonzero number is true, 0.5 included.
                return ((Number) value).doubleValue() != 0;
            }
            String s = String.valueOf(value).trim();
            // Only "true" in any case or "1"; "yes" and "" are false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (type == char.class || type == Character.class) {
            String s = String.valueOf(value);
            // An empty string gives null, which leaves a char field unchanged.
            return s.isEmpty() ? null : s.charAt(0);
        }
        Number n;
        if (value instanceof Number) {
            n = (Number) value;
        } else if (value instanceof Boolean) {
            n = ((Boolean) value) ? 1 : 0;
        } else {
            String s = String.valueOf(value).trim();
            if (s.isEmpty()) {
                return null;
            }
            // Example: "3.9" and "1e3" parse as double, "12" as long; a long-overflowing or hex
            // string throws NumberFormatException.
            n = s.contains(".") || s.contains("e") || s.contains("E") ? (Number) Double.parseDouble(s) : (Number) Long.parseLong(s);
        }
        // Narrowing truncates: 3.9 into int gives 3, 300 into byte gives 44.
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        // Any other Number type receives the Long or Double as is.
        return n;
    }
}
