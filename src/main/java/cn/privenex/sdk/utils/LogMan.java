package cn.privenex.sdk.utils;

import android.util.Log;

import java.util.Locale;

/**
 * 日志输出; 参数非空时msg按String.format格式化
 */
public class LogMan {

    /**
     * 线上日志开关, 打开后onlineLog输出
     */
    public static boolean sOnlineLogSwitch = false;

    private static final String WQCU_TAG = "wqculog";

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * 广告流程日志, 统一TAG便于筛选
     */
    public static void wqculog(String msg) {
        // valueOf logs a null msg as "null".
        Log.i(WQCU_TAG, String.valueOf(msg));
    }

    public static void onlineLog(String tag, String msg, Object... args) {
        if (sOnlineLogSwitch) {
            Log.i(tag, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        // Without args msg is returned as is, so a literal % in it never reaches the formatter.
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            // Locale.US keeps number output the same on every device locale; a bad pattern falls
            // back to the raw msg.
            return String.format(Locale.US, msg, args);
        } catch (Throwable e) {
            return msg;
        }
    }
}
