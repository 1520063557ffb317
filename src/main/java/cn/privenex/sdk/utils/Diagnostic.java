package cn.privenex.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.SdkVersion;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 调试信息收集: SDK版本、设备与用户标识, 可复制到剪贴板供排查
 */
public class Diagnostic {

    private static volatile Diagnostic instance;

    private final Context mContext;

    private Diagnostic(Context context) {
        // Keeps the application context only, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
    }

    public static Diagnostic getInstance(Context context) {
        // The context of the first call is kept; later arguments are ignored.
        if (instance == null) {
            synchronized (Diagnostic.class) {
                if (instance == null) {
                    instance = new Diagnostic(context);
                }
            }
        }
        return instance;
    }

    private Map<String, String> getAll(Map<String, String> extenalField) {
        // LinkedHashMap keeps the clipboard lines in insertion order.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("sdk_version", SdkVersion.version);
        info.put("shell_version", SdkVersion.shellVersion);
        info.put("package", mContext.getPackageName());
        info.put("app_version", CoreConstant.APP_VERSION_NAME);
        info.put("model", Build.MODEL);
        info.put("android", Build.VERSION.RELEASE);
        info.put("tk", CoreConstant.TKID);
        info.put("tuid", CoreConstant.TUID);
        info.put("imei", CoreConstant.DEVIMEI);
        info.put("android_id", CoreConstant.DEVANDROIDID);
        info.put("oaid", CoreConstant.DEVOAID);
        info.put("network", String.valueOf(CoreConstant.NETWORKTYPE));
        // An external field with a built-in key replaces the value and keeps its place. A null map
        // throws, which getAllAndCopyToClipBoard turns into false.
        info.putAll(extenalField);
        return info;
    }

    /**
     * 收集全部调试信息(外部字段追加在后)并复制到剪贴板, 成功返回true
     */
    public boolean getAllAndCopyToClipBoard(Map<String, String> extenalField) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : getAll(extenalField).entrySet()) {
                // A null value is written as the text "null".
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("diagnostic", sb.toString()));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
