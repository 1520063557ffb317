package com.telmenia.utils;

import android.content.Context;
import android.util.Log;

import com.quaveza.gcenter.base.utils.GCMD5Utils;
import com.quaveza.gcenter.base.utils.GCSdkTools;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 游戏的通用工具：SDK 配置、存储路径、设备标识
 */
public class Util {
    private static final String TAG = "Util";

    /**
     * assets 中的 SDK 配置(JSON 对象)：appId、accountId、clientId、nativeId、versionId、appNameEn、channel、udidPrex
     */
    private static final String SDK_CONFIG_FILE = "sdk_config.json";
    private static JSONObject sSdkConfig = null;

    /**
     * 配置中没有该项，或配置文件读不出时返回 null
     */
    public static synchronized String getSDKConfigForKey(Context context, String key) {
        if (sSdkConfig == null) {
            try (InputStream in = context.getAssets().open(SDK_CONFIG_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Decoded as UTF-8 whatever the platform default charset is.
                sSdkConfig = new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                Log.e(TAG, "read " + SDK_CONFIG_FILE + " failed", e);
                // A failed read caches nothing, so the next call tries the asset again.
                return null;
            }
        }
        // has() keeps a missing key (null) apart from a key present with an empty value ("").
        return sSdkConfig.has(key) ? sSdkConfig.optString(key) : null;
    }

    /**
     * 应用私有的文件目录
     */
    public static String getSavePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 用户未同意隐私协议或没有电话权限时为 ""
     */
    public static String getIMEI(Context context) {
        return GCSdkTools.getDeviceCode(context);
    }

    public static String getAndroidId(Context context) {
        return GCSdkTools.getAndroidId(context);
    }

    public static String md5(String text) {
        return GCMD5Utils.md5(text);
    }
}
