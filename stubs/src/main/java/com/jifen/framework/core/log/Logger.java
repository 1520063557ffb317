// Stand-in for the maker's base library (com.jifen.framework.core): debug log, written only while
// App.debug(true) is set.
package com.jifen.framework.core.log;

import android.util.Log;

import com.jifen.framework.core.common.App;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String msg) {
        if (App.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
