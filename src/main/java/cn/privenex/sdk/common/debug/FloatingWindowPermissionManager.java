package cn.privenex.sdk.common.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import cn.privenex.sdk.utils.ContextUtils;

/**
 * 调试悬浮窗的权限：已有"显示在其他应用上层"权限时直接放行，否则打开系统授权页。
 */
public class FloatingWindowPermissionManager {
    private static final FloatingWindowPermissionManager sInstance = new FloatingWindowPermissionManager();

    public static FloatingWindowPermissionManager getInstance() {
        return sInstance;
    }

    /**
     * @return true 表示已有权限，可以立即显示悬浮窗；false 表示已跳转到授权页，授权后需再次触发
     */
    public boolean applyOrShowFloatWindow(Context context) {
        // Below API 23 the overlay permission is granted at install time, so there is nothing to
        // ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        try {
            // The "package:" URI opens the settings page of this app itself instead of the list of
            // all apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            ContextUtils.startActivity(context, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // False is also returned when the settings page could not be opened, so false does not
        // prove that the page is showing.
        return false;
    }
}
