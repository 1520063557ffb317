package cn.privenex.sdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.bean.response.NativeMaterial;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.NetUtils;

import java.util.List;

/**
 * 点击时的唤起行为: 先试deeplink, 再试直接打开已安装的应用
 */
public class ClickBehaviorConfig {

    /**
     * @return true表示已唤起应用, 调用方不再下载或打开落地页
     */
    public static boolean handleDeepLink(Context context, AdsObject adsObject) {
        NativeMaterial material = adsObject == null ? null : adsObject.native_material;
        if (context == null || material == null) {
            return false;
        }
        if (!TextUtils.isEmpty(material.dp_url)) {
            // When the deeplink check fails, dp_uninstalled is reported and the installed-app
            // check below still runs.
            if (APKUtils.checkDeeplinkSanity(context, material.dp_url)) {
                try {
                    ContextUtils.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(material.dp_url)));
                    // The click and installed monitors go out only after the start returns. A
                    // throw sends the fail monitor instead and falls through to the package check.
                    material.onDpClickedReport();
                    report(material, material.dp_installed);
                    return true;
                } catch (Throwable e) {
                    report(material, material.dp_fail_monitor);
                    BugMan.asyncReportException(ClickBehaviorConfig.class, "exp_ClickBehaviorConfig_handleDeepLink", String.valueOf(e.getMessage()), e);
                }
            } else {
                report(material, material.dp_uninstalled);
            }
        }
        // Reached when there is no deeplink or it failed. Launching the installed package still
        // counts as woken, but no deeplink report is sent.
        if (APKUtils.checkApkExist(context, material.app_package)) {
            ContextUtils.startActivity(context, material.app_package);
            return true;
        }
        return false;
    }

    private static void report(NativeMaterial material, List<String> urls) {
        NetUtils.AsyncSimpleReport(material.getGlobalRcvHeader(), urls);
    }
}
