package com.quaveza.gcenter.common.manager;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeSet;

/**
 * 动态开关：心跳下发的 dynamic_conf 中值为 true 或 1 的开关为打开
 */
public class GCSwitchManager {

    private final TreeSet<String> names = new TreeSet<>();

    private static class Inner {
        private static final GCSwitchManager i = new GCSwitchManager();
    }

    public static GCSwitchManager getInstance() {
        return Inner.i;
    }

    public synchronized void update(JsonObject dynamicConfig) {
        // Every update replaces the whole set. A switch that is missing from the latest config is
        // off.
        names.clear();
        for (Map.Entry<String, JsonElement> entry : dynamicConfig.entrySet()) {
            // Objects, arrays and JSON null count as off. Only the exact strings "true" or "1"
            // turn a switch on, so 1.0 gives "1.0" and stays off.
            String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "";
            if ("true".equals(value) || "1".equals(value)) {
                names.add(entry.getKey());
            }
        }
    }

    /**
     * 打开的开关名，以逗号分隔
     */
    public synchronized String getNames() {
        // TreeSet keeps the names sorted. For example, switches "b" and "a" give "a,b"; none gives
        // "".
        return TextUtils.join(",", names);
    }
}
