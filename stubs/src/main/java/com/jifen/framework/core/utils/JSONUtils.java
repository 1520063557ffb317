// Stand-in for the maker's base library (com.jifen.framework.core): JSON to and from objects through
// gson, and single fields of a JSON text.
package com.jifen.framework.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JSONUtils {
    private static final Gson gson = new Gson();

    /**
     * null when the text is empty or not JSON of that shape.
     */
    public static <T> T toObj(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * An empty list when the text is not a JSON array of that shape.
     */
    public static <T> List<T> toListObj(String json, Class<T> clazz) {
        try {
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            if (list != null) {
                return list;
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * The field as text ("" when the JSON or the field is missing).
     */
    public static String getString(String json, String key) {
        JSONObject obj = parse(json);
        return obj == null ? "" : obj.optString(key, "");
    }

    /**
     * The field as a number (0 when the JSON or the field is missing or not a number).
     */
    public static int getInt(String json, String key) {
        JSONObject obj = parse(json);
        return obj == null ? 0 : obj.optInt(key, 0);
    }

    private static JSONObject parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
