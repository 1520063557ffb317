package cn.privenex.sdk.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.DeviceUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体侧的应用状态上报: 每小时的前后台状态、下载目录中的安装包数量、配置名单中应用的安装情况、截屏
 */
public class ReportManager {

    private static final String REPORT_TYPE = "appinfo";

    private static final long HOUR = 60 * 60 * 1000L;

    private static boolean sHourlyStarted = false;

    private static long sStartTime;

    /**
     * 启动每小时一次的应用状态上报(重复调用只启动一次)
     */
    public static synchronized void reportAppStateEachHour() {
        if (sHourlyStarted) {
            return;
        }
        sHourlyStarted = true;
        sStartTime = SystemClock.elapsedRealtime();
        HandlerUtil.getBusinessHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> data = new HashMap<>();
                    data.put("op1", "APP_STATE_EACH_HOUR");
                    data.put("opt_is_background", ContextUtils.isInBackground() ? "1" : "0");
                    data.put("opt_alive_time", String.valueOf(SystemClock.elapsedRealtime() - sStartTime));
                    NetUtils.AsyncRcvReport(null, new TraceRcvBean(), REPORT_TYPE, data);
                } catch (Throwable e) {
                    BugMan.asyncReportException(ReportManager.class, "exp_ReportManager_reportAppStateEachHour", e);
                }
                HandlerUtil.getBusinessHandler().postDelayed(this, HOUR);
            }
        }, HOUR);
    }

    /**
     * 按全局配置的名单上报已安装的应用; 学习类/成人类应用安装数达到配置阈值时置标记
     */
    public static void reportAppUsingInfo(final Context context) {
        HandlerUtil.getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    GlobalConfig config = GlobalConfig.getInstance();
                    List<String> installed = installedOf(context, config.getAppInstallCheckList());
                    List<String> study = installedOf(context, config.getAppStudyCheckList());
                    List<String> adult = installedOf(context, config.getAppAdultCheckList());
                    if (installed.isEmpty() && study.isEmpty() && adult.isEmpty()) {
                        return;
                    }
                    Map<String, String> data = new HashMap<>();
                    data.put("op1", "APP_USING_INFO");
                    data.put("opt_install_list", TextUtils.join(",", installed));
                    data.put("opt_study", reached(study, config.getAppStudyInstallCount()));
                    data.put("opt_adult", reached(adult, config.getAppAdultInstallCount()));
                    NetUtils.AsyncRcvReport(context, new TraceRcvBean(), REPORT_TYPE, data);
                } catch (Throwable e) {
                    BugMan.asyncReportException(ReportManager.class, "exp_ReportManager_reportAppUsingInfo", e);
                }
            }
        });
    }

    /**
     * 上报近三天下载目录中的安装包数量(按全局配置的应用与目录统计)
     */
    public static void reportAppDownloadCount() {
        HandlerUtil.getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String info = DeviceUtils.getAppDownloadCountInfo(ContextUtils.getAppContext());
                    if (TextUtils.isEmpty(info)) {
                        return;
                    }
                    Map<String, String> data = new HashMap<>();
                    data.put("op1", "APP_DOWNLOAD_COUNT");
                    data.put("opt_download_info", info);
                    NetUtils.AsyncRcvReport(null, new TraceRcvBean(), REPORT_TYPE, data);
                } catch (Throwable e) {
                    BugMan.asyncReportException(ReportManager.class, "exp_ReportManager_reportAppDownloadCount", e);
                }
            }
        });
    }

    /**
     * 广告展示期间发生截屏, 受全局配置 enable_report_screenshots2 控制
     */
    public static void reportScreenShot() {
        if (!GlobalConfig.getInstance().enableReportScreenshots) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("op1", "SCREEN_SHOT");
        NetUtils.AsyncRcvReport(null, new TraceRcvBean(), REPORT_TYPE, data);
    }

    private static List<String> installedOf(Context context, List<String> packages) {
        List<String> res = new ArrayList<>();
        if (packages != null) {
            for (String pkg : packages) {
                if (APKUtils.checkApkExist(context, pkg)) {
                    res.add(pkg);
                }
            }
        }
        return res;
    }

    private static String reached(List<String> installed, int threshold) {
        return threshold > 0 && installed.size() >= threshold ? "1" : "0";
    }
}
