package cn.privenex.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * 安装包相关工具
 */
public class APKUtils {

    /**
     * 判断应用是否已安装
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Any failure, not only an unknown package, is reported as not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 判断deeplink能否被本机某个应用打开
     */
    public static boolean checkDeeplinkSanity(Context context, String deeplink) {
        if (context == null || TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            // MATCH_DEFAULT_ONLY counts only activities that accept an implicit VIEW intent with
            // CATEGORY_DEFAULT, the ones startActivity can reach. An unparseable deeplink ends in
            // the catch and gives false.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && !list.isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }
}
