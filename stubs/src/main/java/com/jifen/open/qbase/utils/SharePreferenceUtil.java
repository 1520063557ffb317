// Stand-in for the maker's quick-start base (com.jifen.open.qbase): int values kept in the base SDK's
// own preferences file of the running app.
package com.jifen.open.qbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jifen.framework.core.common.App;

public class SharePreferenceUtil {
    private static final String FILE = "qbase_preference";

    private static SharedPreferences sp() {
        return App.get() == null ? null : App.get().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /** 0 when the key is not set. */
    public static int getInt(String key) {
        SharedPreferences sp = sp();
        return sp == null ? 0 : sp.getInt(key, 0);
    }
}
