package com.quaveza.gcenter.update;

import android.content.Context;
import android.util.Log;

import com.jifen.framework.core.utils.ProcessUtil;
import com.quaveza.gcenter.GcBridge;
import com.quaveza.gcenter.GcShellConfig;
import com.quaveza.gcenter.core.ReportUtils;

/**
 * 热修复加载入口。In this build the SDK classes ship with the app: init hands the bridge map to
 * GcBridge and reports success at once; nothing is downloaded.
 */
public class LoadRemote {

    private static final String TAG = "LoadRemote";

    public static GcShellConfig gcShellConfig;
    private static String domainMode;

    public static void init(final Context context, GcShellConfig config, String domainMode) {
        // Must be assigned before the first report call, because report reads gcShellConfig.
        gcShellConfig = config;
        LoadRemote.domainMode = domainMode;
        final GcShellConfig.ConfigCallback callback = config.getConfigCallback();
        // Taken before any work is done and passed to the success report.
        final long loadStart = System.currentTimeMillis();
        report(new Runnable() {
            @Override
            public void run() {
                ReportUtils.reportLoadStart(context, callback);
            }
        });
        // GcBridge is initialized before initSdkSuccessful runs, so the callback can already rely
        // on it.
        GcBridge.ins().init(config.getBridgeClassMap());
        // With a null callback, this call and both reports are skipped.
        if (callback != null) {
            callback.initSdkSuccessful();
        }
        report(new Runnable() {
            @Override
            public void run() {
                ReportUtils.reportLoadsdkSuccess(context, callback, false, false, false, loadStart, 0);
            }
        });
    }

    /**
     * 拉取远程 jar：本构建没有远程 jar，保留参数，继续使用随包的 SDK
     */
    public static void fetchRemoteJar(GcShellConfig.ShellParams shellParams) {
        // Works before init: a null config only drops the version from the log. shellParams must
        // be non-null.
        GcShellConfig.ConfigCallback callback = gcShellConfig == null ? null : gcShellConfig.getConfigCallback();
        Log.i(TAG, "no remote jar for app " + shellParams.getAppId() + " (" + shellParams.getMarket()
                + ", domain " + domainMode + "); bundled SDK "
                + (callback == null ? "" : callback.getRuningSDkVersion()) + " stays in use");
    }

    public static String getCurrentProcessName(Context context) {
        return ProcessUtil.getProcessName(context);
    }

    /**
     * The reports run on ReportUtils' thread: the event sink may not be ready while the app is
     * still attaching, and a failed report must not stop the start.
     */
    private static void report(final Runnable runnable) {
        // init must already have set gcShellConfig. Without a callback, the runnable is dropped.
        if (gcShellConfig.getConfigCallback() == null) {
            return;
        }
        ReportUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    Log.w(TAG, "load report failed", e);
                }
            }
        });
    }
}
