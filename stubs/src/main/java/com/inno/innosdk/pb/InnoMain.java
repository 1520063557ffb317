/*
 * Stand-in for the anti-fraud SDK (a device-fingerprint service, not rebuilt): it makes the install's ids
 * (tuid, seed, token) once, keeps them in preferences and answers from them; it reports to no server.
 */
package com.inno.innosdk.pb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class InnoMain {

    public interface CallBack {
        void getOpenid(String openId, int isNew, String remark);
    }

    public interface SubChannelReturn {
        void getResult(String subChannel);
    }

    private static final String PREFS = "inno_stand_in";
    private static final Map<String, Object> valueMap = new ConcurrentHashMap<>();
    private static SubChannelReturn subChannelReturn;

    public static void setJSReturnCallback(SubChannelReturn callback) {
        subChannelReturn = callback;
    }

    public static void setValueMap(String key, String value) {
        if (key != null && value != null) {
            valueMap.put(key, value);
        }
    }

    public static void changeValueMap(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                valueMap.put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Makes the install's ids on first start (isNew 1) and answers with the tuid as open id; the remark is the
     * client id started with. The sub-channel set under "ch" goes to the script callback.
     */
    public static void startInno(Context context, String cid, Option option, CallBack callBack) {
        SharedPreferences prefs = prefs(context);
        boolean isNew = !prefs.contains("tuid");
        String tuid = value(context, "tuid");
        if (subChannelReturn != null && valueMap.containsKey("ch")) {
            subChannelReturn.getResult(String.valueOf(valueMap.get("ch")));
        }
        if (callBack != null) {
            callBack.getOpenid(tuid, isNew ? 1 : 0, cid == null ? "" : cid);
        }
    }

    public static InnoValue getInnoValue(Context context) {
        return new InnoValue(value(context, "seed"), value(context, "tk"));
    }

    public static String loadTuid(Context context) {
        return value(context, "tuid");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized String value(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
