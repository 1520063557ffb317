// Stand-in for the maker's base library (com.jifen.framework.core): typed reads and writes of the
// app's shared preferences file.
package com.jifen.framework.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static final String FILE = "jf_preference";

    private static SharedPreferences sp(Context context) {
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit(Context context) {
        SharedPreferences sp = sp(context);
        return sp == null ? null : sp.edit();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences sp = sp(context);
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor e = edit(context);
        if (e != null) {
            e.putBoolean(key, value).apply();
        }
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences sp = sp(context);
        return sp == null ? def : sp.getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor e = edit(context);
        if (e != null) {
            e.putString(key, value).apply();
        }
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences sp = sp(context);
        return sp == null ? def : sp.getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor e = edit(context);
        if (e != null) {
            e.putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences sp = sp(context);
        return sp == null ? def : sp.getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor e = edit(context);
        if (e != null) {
            e.putLong(key, value).apply();
        }
    }

    /**
     * Stores the value by its type (String, Integer, Boolean, Float, Long; a Double is kept as text).
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor e = edit(context);
        if (e == null || value == null) {
            return;
        }
        if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            e.putString(key, value.toString());
        }
        e.apply();
    }

    /**
     * Reads the value with the type of the default given; the default when the key is not set.
     */
    public static Object getParam(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        if (sp == null || !sp.contains(key)) {
            return def;
        }
        try {
            if (def instanceof Integer) {
                return sp.getInt(key, (Integer) def);
            } else if (def instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) def);
            } else if (def instanceof Float) {
                return sp.getFloat(key, (Float) def);
            } else if (def instanceof Long) {
                return sp.getLong(key, (Long) def);
            } else if (def instanceof Double) {
                return Double.parseDouble(sp.getString(key, def.toString()));
            }
            return sp.getString(key, def == null ? null : def.toString());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
