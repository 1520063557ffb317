package cn.privenex.sdk.utils;

import org.json.JSONTokener;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 按类型解析JSON文本, 规则见 {@link JSONBeanFrm}
 */
public class JsonUtils {

    /**
     * type可以是Bean类, 也可以是List&lt;Bean&gt;等泛型类型
     */
    public static Object parseJson(String json, Type type) {
        try {
            // nextValue accepts any top-level JSON value, so an array can convert to a List type.
            return JSONBeanFrm.convert(new JSONTokener(json).nextValue(), type);
        } catch (JSONBeanFrm.BeanException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONBeanFrm.BeanException("invalid json for " + type, e);
        }
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return clazz.cast(parseJson(json, clazz));
    }

    public static String beanListToJson(List<?> beans) {
        Object value = JSONBeanFrm.toJSONValue(beans);
        // A null result becomes "[]", so callers always get array text.
        return value == null ? "[]" : value.toString();
    }
}
