/*
 * Application subclass that wires together start-up of the game-centre base class, the Authorize
 * singleton and ad setup. attachBaseContext hands the base context to Authorize before the
 * superclass attaches it. onCreate records the launch time and runs Authorize's head
 * initialisation. Only in the main process, the one named after the package, does it run the back
 * initialisation and ad SDK setup. getParams_2 and getPermissionList supply configuration read
 * from SDK config keys and a fixed permission list.
 */
package com.telmenia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.Util;
import com.quaveza.gcenter.sdk.GCParams;
import com.quaveza.gcenter.sdk.activity.GameApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QttApplication extends GameApplication {
    private final static String TAG = QttApplication.class.getName();
    public static long LAUNCHTIME = 0L;

    /**
     * Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled. Any
     * failure, including missing metadata, is printed and yields null.
     */
    private String getApplicationMetaData(String key) {
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), 128);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds this process's name by matching its pid among the running processes. It returns an
     * empty string when nothing matches or the list is null or empty, which makes the main-process
     * check in onCreate fail.
     */
    public static String getCurrentProcessName(Context context) {
        int myPid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List processes = activityManager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            Iterator iterator = processes.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (info.pid == myPid) {
                    return info.processName;
                }
            }
        }

        return "";
    }

    public void attachBaseContext(Context base) {
        Authorize.getInstance().initAttachContext(base);
        super.attachBaseContext(base);
    }

    /**
     * Builds the params from six config keys with debug switched off; if reading or building
     * throws, the exception is printed and null is returned.
     */
    public GCParams getParams_2() {
        GCParams res = null;
        try {
            String appId = Util.getSDKConfigForKey(this, "appId");
            String accountId = Util.getSDKConfigForKey(this, "accountId");
            String clientId = Util.getSDKConfigForKey(this, "clientId");
            String nativeId = Util.getSDKConfigForKey(this, "nativeId");
            String versionId = Util.getSDKConfigForKey(this, "versionId");
            String appNameEn = Util.getSDKConfigForKey(this, "appNameEn");

            GCParams gcParams = new GCParams.Builder().setAppId(appId).setAccountId(accountId).setClientId(clientId).setNativeId(nativeId).setVersionId(versionId).setAppNameEn(appNameEn).setDebug(false).build();
         res = gcParams;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

    public ArrayList<String> getPermissionList() {
        ArrayList res = new ArrayList();
        res.add("android.permission.READ_PHONE_STATE");
        res.add("android.permission.READ_EXTERNAL_STORAGE");
        res.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return res;
    }

    public void onCreate() {
        super.onCreate();
        LAUNCHTIME = System.currentTimeMillis();
        Authorize.getInstance().initOnCreateHead(this);
        String processName = getCurrentProcessName(this.getApplicationContext());
        String packageName = this.getPackageName();
        Authorize.getInstance().initOnCreateHead(this);
        if (processName.equals(packageName)) {
            Authorize.getInstance().initOnCreateBack(this);
            AdUtil.initSDk(this);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

    }

    public boolean needRequestPermissionInSplash() {
        return true;
    }
}
