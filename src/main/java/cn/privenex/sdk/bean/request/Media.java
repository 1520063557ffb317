package cn.privenex.sdk.bean.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import cn.privenex.sdk.common.CoreConstant;

import java.io.Serializable;

/**
 * 广告请求中的媒体信息
 */
public class Media implements Serializable {

    /**
     * Kept for the life of the Request and shared by every copy made by cloneBean.
     */
    public App app;

    public Media(Context context) {
        app = new App(context);
    }

    /**
     * 接入广告的应用, 创建时同时记下包名和版本号
     */
    public static class App implements Serializable {

        public String package_name = "";

        public String app_name = "";

        public String app_version = "";

        public int app_version_code = 0;

        public App(Context context) {
            package_name = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(package_name, 0);
                // versionName can be null, and it is stored as "" so the field is never null.
                app_version = info.versionName == null ? "" : info.versionName;
                app_version_code = info.versionCode;
                ApplicationInfo appInfo = context.getApplicationInfo();
                app_name = String.valueOf(appInfo.loadLabel(context.getPackageManager()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The static CoreConstant values are written even when the lookup above throws: the
            // package name, with an empty version name and version code 0.
            CoreConstant.PKGID = package_name;
            CoreConstant.APP_VERSION_NAME = app_version;
            CoreConstant.APP_VERSION_CODE = app_version_code;
        }
    }
}
