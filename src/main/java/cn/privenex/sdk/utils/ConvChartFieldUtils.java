package cn.privenex.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.constants.ApiConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 媒体转化上报: 每次安装首次初始化SDK时, 把媒体应用的包名、版本与首次安装时间
 * 发往 ApiConstants.URL_REPORT_CONV 一次
 */
public class ConvChartFieldUtils {

    private static final String SP_CONV_REPORTED = "sp_conv_reported";

    public static void init(Context context) {
        // The persisted flag limits the report to one.
        if (context == null || UniBundle.getBoolean(SP_CONV_REPORTED)) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Map<String, String> data = new HashMap<>();
            data.put("op1", "MEDIA_ACTIVATE");
            data.put("opt_pkg", context.getPackageName());
            data.put("opt_version_name", String.valueOf(info.versionName));
            data.put("opt_version_code", String.valueOf(info.versionCode));
            data.put("opt_first_install_time", String.valueOf(info.firstInstallTime));
            NetUtils.asyncReport(ApiConstants.getInstance().URL_REPORT_CONV, new TraceRcvBean(), "conv", data);
            // Set once asyncReport returns; if anything above throws, the flag stays unset and the
            // next init tries again.
            UniBundle.putBoolean(SP_CONV_REPORTED, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
