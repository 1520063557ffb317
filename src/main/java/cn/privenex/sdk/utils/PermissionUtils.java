package cn.privenex.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtils {

    /**
     * 缺少其中任一权限时返回true
     */
    public static boolean lacksPermission(Context context, String[] permissions) {
        // A null context or array counts as lacking; an empty array lacks nothing and returns
        // false.
        if (context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
