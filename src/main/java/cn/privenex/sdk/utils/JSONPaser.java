package cn.privenex.sdk.utils;

import org.json.JSONObject;

/**
 * JSON文本/JSONObject与Bean互转, 规则见 {@link JSONBeanFrm}
 */
public class JSONPaser {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSONBeanFrm.fromJSON(new JSONObject(json), clazz);
        } catch (JSONBeanFrm.BeanException e) {
            // Rethrown unchanged so bean errors are not wrapped in a second BeanException; other
            // failures, such as malformed text, get the class name.
            throw e;
        } catch (Exception e) {
            throw new JSONBeanFrm.BeanException("invalid json for " + clazz.getName(), e);
        }
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) {
        return JSONBeanFrm.fromJSON(json, clazz);
    }

    public static String toJSONString(Object bean) {
        Object value = JSONBeanFrm.toJSONValue(bean);
        // When toJSONValue gives null, this returns null, not a string.
        return value == null ? null : value.toString();
    }
}
