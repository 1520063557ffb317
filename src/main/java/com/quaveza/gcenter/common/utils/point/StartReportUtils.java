package com.quaveza.gcenter.common.utils.point;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.jifen.framework.core.utils.ProcessUtil;
import com.quaveza.gcenter.base.utils.EventUtils;
import com.quaveza.gcenter.common.utils.GBaseReport;

import java.util.HashMap;

/**
 * 启动耗时埋点：进程启动、Application 创建、启动页各节点与开屏广告的耗时
 */
public class StartReportUtils {

    /**
     * elapsedRealtime at startReportInit (process start) and at onAPPStart (splash attached).
     */
    private static long initTime = 0L;
    /**
     * Both times stay 0 until set. A record taken before its start point measures from
     * elapsedRealtime 0, so it reports the time since boot.
     */
    private static long appStartTime = 0L;

    /**
     * Shared points of the start flow, e.g. "splash_ad_load" / "splash_ad_click" in
     * elapsedRealtime ms, read and written by the splash ad.
     */
    private static final HashMap<String, Object> outExtra = new HashMap<>();

    public static void startReportInit() {
        initTime = SystemClock.elapsedRealtime();
    }

    /**
     * Application.onCreate 耗时上报：time is the ms from startReportInit to here.
     */
    public static void appCreate(Application application) {
        HashMap<String, String> ext = new HashMap<>();
        // Example: init at 1000 ms and here at 1350 ms gives "350".
        ext.put("time", String.valueOf(SystemClock.elapsedRealtime() - initTime));
        ext.put("process", ProcessUtil.getProcessName(application));
        GBaseReport.reportApplicationCreate(ext);
    }

    /**
     * 启动页开始，之后各节点的耗时都从这里算起
     */
    public static void onAPPStart() {
        appStartTime = SystemClock.elapsedRealtime();
        // Points left over from an earlier start flow are dropped, so they are not read as this
        // one's.
        outExtra.clear();
    }

    /**
     * A point of the start flow; time is the ms since onAPPStart.
     */
    public static void addRecord(String page, String event, String action) {
        report(page, event, action, SystemClock.elapsedRealtime() - appStartTime);
    }

    /**
     * An ad point with its own duration in ms.
     */
    public static void adRecord(String page, String event, String action, long time) {
        // The time is passed as given and is not taken from onAPPStart.
        report(page, event, action, time);
    }

    private static void report(String page, String event, String action, long time) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("page", page);
        ext.put("time", String.valueOf(time));
        EventUtils.trackEvent("NAGame/App", event, action, ext);
    }

    public static HashMap<String, Object> getOutExtra() {
        // This returns the live map, not a copy. Writes made by callers land in the shared points.
        return outExtra;
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtil.isMainProcess(context);
    }
}
