/*
 * Builds telemetry events about downloading and loading the SDK and hands each one to the host's
 * ConfigCallback.trackEvent under the page "Shell". Each report* method fills an extra map with an
 * op1 tag and opt_* fields, and report merges that map into a base map of device, app and
 * timestamp data. Static fields link the events of one load session: reportLoadStart sets the
 * loadId that later Loading, FAIL and SUCCESS events carry, reportStartType records the start type
 * and its time for their gap fields, and Loading events extend a shared step path. Events are sent
 * on the caller's thread, while post and postDelayed run work on a background HandlerThread that
 * starts on first use.
 */
package com.quaveza.gcenter.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.quaveza.gcenter.GcShellConfig;
import com.quaveza.gcenter.GcShellConfig.ConfigCallback;
import com.quaveza.gcenter.update.LoadRemote;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReportUtils {
    /**
     * Stays -1 until reportStartType stores the caller's value; START, FAIL, SUCCESS and
     * REPORT_TYPE events send it as opt_isNormalStart.
     */
    public static int isNormalStart = -1;
    /**
     * Time of the last reportStartType call, or 0 before one; FAIL and SUCCESS send opt_gap as now
     * minus this value, or -1 while it is 0.
     */
    public static long reportTypeTime = 0;
    private static final HandlerThread handlerThread = new HandlerThread("gc/sdk-remote-5.0.2.000");
    private static Handler handler;
    /**
     * Cached by getAppVersionName; an empty value counts as not yet read.
     */
    private static String appVersionName;
    /**
     * Cached by getAppVersionCode; 0 counts as not yet read.
     */
    private static int appVersionCode;
    private static final String PAGE = "Shell";
    /**
     * Gets "step-" appended by every Loading event; nothing in this class clears it, so the path
     * keeps growing for the life of the process.
     */
    private static StringBuilder builder = new StringBuilder();
    /**
     * Set by reportLoadStart and sent as opt_loadId; it stays 0 until then.
     */
    private static long reportStartTime = 0L;
    private static long lastTime = 0;


    /**
     * The second null check, made under the class lock, stops two racing callers from both calling
     * start, since a second start on the same thread throws.
     */
    private static Handler getHandler() {
        if (handler == null) {
            synchronized (ReportUtils.class) {
                if (handler == null) {
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        Handler handler = getHandler();
        if(handler != null) {
            handler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        Handler handler = getHandler();
        if(handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * The base keys are put first, so an extraMap entry with the same key replaces them (an extra
     * "os" replaces "Android"); brand and model are put last and replace any extra with the same
     * key. The action is sent as "t".
     */
    private static HashMap genTraceSingleReportData(Context context, String params, Map<String, String> extraMap) {

        HashMap hashMap = new HashMap();
        hashMap.put("os", "Android");
        hashMap.put("timestamp", "" + System.currentTimeMillis());
        hashMap.put("opt_bootstrap_v", "5.0.2.000");
        hashMap.put("t", "" + params);
        hashMap.put("opt_app_pkgid", context.getPackageName());
        hashMap.put("opt_app_vn", getAppVersionName(context));
        hashMap.put("opt_app_vc", "" + getAppVersionCode(context));
        hashMap.put("opt_os_version", "" + Build.VERSION.RELEASE);
        GcShellConfig gcShellConfig = LoadRemote.gcShellConfig;
        if (gcShellConfig != null) {
            ConfigCallback callback = gcShellConfig.getConfigCallback();
            if (callback != null) {
                // Added only when both the config and its callback are set; otherwise the key is
                // left out.
                hashMap.put("opt_uuid", "" + LoadRemote.gcShellConfig.getConfigCallback().getUUid());
            }
        }
        if (extraMap != null) {
            // A failure while copying is swallowed, and the entries copied before it stay in the
            // map.
            try {
                Set<Map.Entry<String, String>> entrySet = extraMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    String key = entry.getKey();
                    hashMap.put(key, (String) extraMap.get(key));
                }
            } catch (Throwable e) {

            }

        }
        try {
            if (Build.BRAND != null) {
                hashMap.put("opt_brand", Build.BRAND);
            }//手机品牌
            if (Build.MODEL != null) {
                hashMap.put("opt_model", Build.MODEL);
            } //手机型号
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Only a positive code is cached, so a versionCode of 0 or a failed lookup makes every call
     * query PackageManager again and return 0.
     */
    public static int getAppVersionCode(Context context) {
        if (appVersionCode > 0) {
            return appVersionCode;
        }
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager == null ? null : manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                appVersionCode = info.versionCode;
                versionCode = appVersionCode;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return versionCode;
    }


    public static String getAppVersionName(Context context) {
        if (!TextUtils.isEmpty(appVersionName)) {
            return appVersionName;
        }
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager == null ? null : manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                // A null versionName is stored as "", which counts as empty, so the next call
                // reads it again.
                appVersionName = info.versionName == null ? "" : info.versionName;
                versionName = appVersionName;

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 上报埋点事件
     *
     * @param configCallback
     * @param action
     * @param label
     * @param extraMap
     */
    public static void report(Context context, final ConfigCallback configCallback, final String action, final String label, final Map<String, String> extraMap) {
        // Both context and configCallback are dereferenced here and must be non-null. The label is
        // passed to trackEvent separately and is not put in the map.
        HashMap<String, String> hashMap = genTraceSingleReportData(context, action, extraMap);
        configCallback.trackEvent(PAGE, action, label, hashMap);
    }


    //下载sdk以及结果汇报
    public static void reportDownload(Context context, ConfigCallback configCallback, String type, String downloadJarUrl, long blockTime) {
        // The catch wraps the report call as well, so any failure in building or sending the
        // event, including a null context, is dropped silently.
        try {
            Map extraMap = new HashMap();
            extraMap.put("op1", type);
            extraMap.put("opt_download", "sdk");
            extraMap.put("opt_url", "" + downloadJarUrl);
            if (blockTime > 0) {
                extraMap.put("opt_block_time", "" + blockTime);
            }
            report(context, configCallback, "Download", type, extraMap);
        } catch (Throwable e) {

        }
    }


    /**
     * 上报下载sdk报错
     */
    public static void reportDownloadError(Context context, ConfigCallback configCallback, String error, String exceptionType) {
        // A null context returns without sending, but a null configCallback still reaches report.
        if (context == null) {
            return;
        }
        Map extraMap = new HashMap();
        extraMap.put("op1", "DOWNLOAD_ERROR");
        extraMap.put("opt_error", error);
        extraMap.put("opt_exceptionType", exceptionType);
        try {
            // If the process name cannot be read, opt_process is left out and the event is still
            // sent.
            String process = LoadRemote.getCurrentProcessName(context);
            extraMap.put("opt_process", process);
        } catch (Throwable e) {

        }
        report(context, configCallback, "Download", "DOWNLOAD_ERROR", extraMap);
    }


    /**
     * 上报加载sdk报错
     */
    public static void reportLoadError(Context context, ConfigCallback configCallback, String error) {
        if (context == null) {
            return;
        }
        Map extraMap = new HashMap();
        extraMap.put("op1", "LOAD_ERROR");
        extraMap.put("opt_error", error);
        try {
            String process = LoadRemote.getCurrentProcessName(context);
            extraMap.put("opt_process", process);
        } catch (Throwable e) {

        }
        report(context, configCallback, "LoadSdk", "LOAD_ERROR", extraMap);
    }


    public static void reportLoadStart(Context context, ConfigCallback configCallback) {
        if (context == null) return;
        // Starts a new session: for example, a start at 5000 ms makes every later Loading, FAIL
        // and SUCCESS event send opt_loadId "5000" until the next START.
        reportStartTime = System.currentTimeMillis();
        Map extraMap = new HashMap();
        extraMap.put("op1", "START");
        extraMap.put("opt_loadId", "" + reportStartTime);
        extraMap.put("opt_isNormalStart", "" + isNormalStart);
        report(context, configCallback, "LoadSdk", "START", extraMap);
    }

    public static void reportLoadsdkFail(Context context, ConfigCallback configCallback, boolean isLastLoadRemote, boolean unzip, boolean isCheckOnline, String startFail, long checkTime) {
        if (context == null) return;
        Map extraMap = new HashMap();
        extraMap.put("op1", "FAIL");
        extraMap.put("opt_isRemote", "" + (isLastLoadRemote ? 1 : 0));
        extraMap.put("opt_unzip", "" + (unzip ? 1 : 0));
        extraMap.put("opt_checkonline", "" + (isCheckOnline ? 1 : 0));
        extraMap.put("opt_checkTime", "" + checkTime);
        extraMap.put("opt_cause", startFail);
        extraMap.put("opt_loadId", "" + reportStartTime);
        // For example, reportStartType at 10000 ms and this call at 10400 ms give opt_gap 400.
        long gap = -1;
        if (reportTypeTime > 0) {
            gap = (System.currentTimeMillis() - reportTypeTime);
        }
        extraMap.put("opt_gap", "" + gap);
        extraMap.put("opt_isNormalStart", "" + isNormalStart);
        report(context, configCallback, "LoadSdk", "FAIL", extraMap);
    }


    public static void reportLoadsdkLoading(Context context, ConfigCallback configCallback, int step) {
        if (context == null) return;
        Map extraMap = new HashMap();
        extraMap.put("op1", "Loading");
        extraMap.put("opt_loadId", "" + reportStartTime);
        extraMap.put("opt_step", "" + step);
        // Steps 1, 2 and 3 reported in turn produce opt_path "1-", "1-2-" and "1-2-3-".
        builder.append(step + "-");
        extraMap.put("opt_path", builder.toString());
        long time = 0;
        // The first Loading event since class load sends 0; after that it sends the ms since the
        // previous Loading event, for example 1000 then 1250 gives 250.
        if (lastTime != 0) {
            time = System.currentTimeMillis() - lastTime;
        }
        lastTime = System.currentTimeMillis();
        extraMap.put("opt_loadTime", "" + time);
        report(context, configCallback, "LoadSdk", "Loading", extraMap);
        Log.i("reportLoadsdkLoading", "step = " + step + " , time = " + time);
    }


    public static void reportLoadsdkSuccess(Context context, ConfigCallback configCallback, boolean isLastLoadRemote, boolean unzip, boolean isCheckOnline, long loadStart, long checkTime) {
        if (context == null) return;
        Map extraMap = new HashMap();
        extraMap.put("op1", "SUCCESS");
        extraMap.put("opt_isRemote", "" + (isLastLoadRemote ? 1 : 0));
        extraMap.put("opt_unzip", "" + (unzip ? 1 : 0));
        extraMap.put("opt_checkonline", "" + (isCheckOnline ? 1 : 0));
        extraMap.put("opt_checkTime", "" + checkTime);
        extraMap.put("opt_loadId", "" + reportStartTime);
        // loadStart is the caller's start time; a start at 2000 ms and success at 2600 ms give
        // opt_loadTime 600.
        long loadTime = System.currentTimeMillis() - loadStart;
        extraMap.put("opt_loadTime", "" + loadTime);
        long gap = -1;
        if (reportTypeTime > 0) {
            gap = (System.currentTimeMillis() - reportTypeTime);
        }
        extraMap.put("opt_gap", "" + gap);
        extraMap.put("opt_isNormalStart", "" + isNormalStart);
        report(context, configCallback, "LoadSdk", "SUCCESS", extraMap);
    }

    public static void reportStartType(Context context, ConfigCallback configCallback, int isnormalStart) {
        // The start type and its time are stored before the context check, so a call with a null
        // context still changes the values that later FAIL and SUCCESS events send.
        ReportUtils.isNormalStart = isnormalStart;
        ReportUtils.reportTypeTime = System.currentTimeMillis();
        // This is -1 when reportLoadStart has not run yet, since reportStartTime is still 0.
        long gap = -1;
        if (ReportUtils.reportStartTime > 0) {
            gap = reportTypeTime - ReportUtils.reportStartTime;
        }
        if (context == null) {
            return;
        }
        Map extraMap = new HashMap();
        extraMap.put("op1", "REPORT_TYPE");
        extraMap.put("opt_gap", "" + gap);
        extraMap.put("opt_loadId", "" + ReportUtils.reportStartTime);
        extraMap.put("opt_isNormalStart", "" + ReportUtils.isNormalStart);
        report(context, configCallback, "LoadSdk", "REPORT_TYPE", extraMap);
    }
}
