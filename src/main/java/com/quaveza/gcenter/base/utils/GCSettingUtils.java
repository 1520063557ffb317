package com.quaveza.gcenter.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统设置页跳转
 */
public class GCSettingUtils {

    /**
     * 打开本应用的详情设置页，用户可在其中授予权限
     */
    public static void openPermissionSettingPage(Activity activity) {
        // The "package" URI names this app, so the system opens its own details page rather than a
        // settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
