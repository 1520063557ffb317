package cn.privenex.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.reflect.Reflect;

public class ContextUtils {
    /**
     * Volatile for the double-checked fill in getAppContext; it is public, so it can be assigned
     * before the first call.
     */
    public static volatile Context sApplicationContext;

    /**
     * 获取全局context
     */
    public static Context getAppContext() {
        if (sApplicationContext == null) {
            synchronized (ContextUtils.class) {
                if (sApplicationContext == null) {
                    try {
                        // Obtains the Application from ActivityThread by reflection, so no Context
                        // has to be passed in.
                        sApplicationContext = (Context) Reflect.on("android.app.ActivityThread")
                                .call("currentActivityThread")
                                .call("getApplication").get();
                    } catch (Throwable e) {
                        // Fallback through the static currentApplication; if this throws too, the
                        // exception leaves getAppContext.
                        sApplicationContext = (Context) Reflect.on("android.app.ActivityThread").call("currentApplication").get();
                        e.printStackTrace();
                    }
                }
            }
        }
        return sApplicationContext;
    }

    public static void startActivity(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return;
        try {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                // getLaunchIntentForPackage gives null for a package without a launcher activity;
                // the Intent overload then does nothing.
                Intent intent = manager.getLaunchIntentForPackage(packageName);
                startActivity(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(ContextUtils.class, "exp_ContextUtils_startActivity", e.getMessage(), e);
        }
    }

    public static void startActivity(Context context, Intent intent) {
        if (intent == null) return;
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 判断activity是否存在
     */
    public static boolean checkActivityExist(Activity mActivity) {
        boolean retVal = false;
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isRestricted()) {
            retVal = true;
            // isDestroyed exists only from API 17; older versions rely on the finishing and
            // restricted checks alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    if (mActivity.isDestroyed()) {
                        retVal = false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return retVal;
    }

    public static String getThreadName(String name) {
        // Example: with an empty shell version this gives "cpc/sdk-3.110-main.0-business".
        return "cpc/sdk-" + getSdkAndRemoteVersion() + "-" + name;
    }

    private static String getSdkAndRemoteVersion() {
        return "3.110-main." + (SdkVersion.shellVersion.equals("") ? "0" : StringUtils.TrimVersion(SdkVersion.shellVersion));
    }

    public static boolean isMainProcess(Context mContext) {
        // Only the process named exactly after the package counts as main; a process named like
        // "package:suffix" does not.
        return mContext.getApplicationContext().getPackageName().equals(getCurrentProcessName(mContext));
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The last matching entry wins; with no match the result is an empty string.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public static boolean isInBackground() {
        long lastTime = SystemClock.elapsedRealtime();

        boolean isBg = false;
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Reads this process's importance without listing all processes. Below API 16 the
            // result is always false.
            ActivityManager.getMyMemoryState(myProcess);
            // Any importance other than FOREGROUND, including visible, counts as background.
            if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isBg = true;
            } else {
                isBg = false;
            }
        }
        LogMan.d("isInBackground", "isInBackground:" + isBg + " costtime:" + (SystemClock.elapsedRealtime() - lastTime));
        return isBg;
    }

}
