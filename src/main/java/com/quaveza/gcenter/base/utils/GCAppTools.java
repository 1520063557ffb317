/*
 * Reads facts about the host app from PackageManager and the device: label, package name, version
 * code and name, signing certificate as text or as an MD5 hex digest, meta-data, launcher icon,
 * process name and screen orientation. It also styles the activity window and hands APKs to the
 * installer. Label, package name and version values are cached in static fields after the first
 * successful lookup, and the synchronized getters guard that fill. A failed lookup leaves the
 * empty or zero default, so the next call tries again. install depends on the private chmod, and
 * calculateMd5 depends on toHexString.
 */
package com.quaveza.gcenter.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.log.Logger;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.platform.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App基本信息：名称、包名、版本号、签名、安装，横竖屏判定 等
 */
public class GCAppTools {

    private static final String TAG = "GCAppTools";
    private static String appName = "";
    private static String packageName = "";
    private static String vn = "";
    /**
     * Cached version code, where zero means not yet loaded; being public, it can be read or reset
     * directly by callers.
     */
    public static int v = 0;

    @SuppressLint("PackageManagerGetSignatures")
    public static String calculateMd5(Context context, String pkgName) {
        try {
            // Only the first signing certificate is hashed.
            Signature[] signatures = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
            byte[] rawCertBytes = signatures[0].toByteArray();
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(rawCertBytes);
            // The 16-byte MD5 digest becomes a 32-character lowercase hex string.
            return toHexString(digester.digest());
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        // Reached after any caught failure, so callers get an empty string instead of an
        // exception.
        return "";
    }

    /**
     * Runs the system chmod on the given file and then on each parent in turn. Recursion stops at
     * the root, where getParentFile returns null.
     */
    private static void chmod(File path) throws IOException {
        if (path == null) {
            return;
        }
        // Directories get 755 so others can traverse them; files get 644 so others can read them.
        String mode = path.isDirectory() ? "755" : "644";
        String[] cmd = {"chmod", mode, path.getAbsolutePath()};
        Process proc = Runtime.getRuntime().exec(cmd);
        try {
            // Waits for chmod to finish so its exit value can be read for the log.
            proc.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.d("proc" + path.getName() + "=> " + (proc == null ? "" : proc.exitValue()));
        chmod(path.getParentFile());
    }

    public static synchronized String getAppName(Context context) {
        // The label is looked up only while the cache is empty; a failed lookup keeps it empty.
        if (TextUtils.isEmpty(appName)) {
            try {
                // labelRes is a string resource id, resolved below against this context's
                // resources.
                int resId = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                appName = context.getResources().getString(resId);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return appName;
    }

    /**
     * If the lookup fails, appInfo stays null and is still passed on to getApplicationIcon; an
     * icon that is not a BitmapDrawable is drawn onto a new bitmap.
     */
    public static synchronized Bitmap getBitmap(Context context) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable icon = pm.getApplicationIcon(appInfo);
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // The bitmap matches the drawable's intrinsic width and height and uses ARGB_8888, so
        // transparency is kept.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; they are sized to the whole canvas so the icon fills the
        // bitmap.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // GET_META_DATA fills metaData. Any value type becomes text through concatenation,
            // e.g. an integer 5 becomes "5". A missing key or any exception gives an empty string.
            if (applicationInfo.metaData.containsKey(key)) {
                return applicationInfo.metaData.get(key) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static synchronized String getPackageName(Context context) {
        if (TextUtils.isEmpty(packageName)) {
            try {
                // Caches the package name reported by PackageInfo, in the same way as the app
                // name.
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packageName;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the arguments are separated by NUL
     * characters.
     */
    public static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();

            if (!TextUtils.isEmpty(processName)) {
                // trim drops every character up to U+0020, which includes the trailing NUL after
                // the process name.
                processName = processName.trim();
            }
            // Returns from inside try; the finally block still closes the reader.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        }
        // Returned on any failure, for example when no /proc entry exists for the pid.
        return null;
    }

    /**
     * 竖屏返回0，其他情况返回1
     */
    public static int getScreenOrientation(final Activity activity) {
        // Starts at 1, so a null activity or null resources counts as not portrait.
        int screenOrientation = 1;
        if (null != activity) {
            Resources mResources = activity.getResources();
            if (null != mResources && mResources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenOrientation = 0;
            }
        }
        return screenOrientation;
    }

    public static String getSign(Context context) {
        try {
            String pkName = context.getPackageName();
            Signature[] signs = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_SIGNATURES).signatures;
            // toCharsString gives the hex text of the first certificate's encoding. Any failure
            // returns the literal "error" rather than an empty string.
            return signs[0].toCharsString();
        } catch (Throwable e) {
            LogUtils.e(TAG, "error : " + e.toString());
        }
        return "error";
    }

    public static synchronized int getVersionCode(Context context) {
        // Zero doubles as the not-loaded marker, so a real versionCode of 0 is fetched again on
        // each call.
        if (v == 0) {
            try {
                v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public static synchronized String getVersionName(Context context) {
        if (TextUtils.isEmpty(vn)) {
            try {
                vn = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vn;
    }

    /**
     * Makes the status bar transparent and lets content draw beneath it, in steps gated by API
     * level. Every exception is swallowed, so a failing step ends the method and leaves the window
     * only partly styled.
     */
    public static void immerseActivity(Activity activity) {
        try {
            // Cleared first because setStatusBarColor only takes effect on a window without
            // FLAG_TRANSLUCENT_STATUS.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE places content behind the status bar;
                // LIGHT_STATUS_BAR switches the bar's icons to dark.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Reflects into the hidden DecorView field; where the class or field is absent,
                // the exception skips only this last step.
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(activity.getWindow().getDecorView(), Color.TRANSPARENT);
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean install(Context context, File apk) {
        // On API 23 and below, the APK and its parent directories are chmodded before the path is
        // handed to AppUtil.install. A chmod failure is only logged, and the install still goes
        // ahead. The method returns true in every case.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                chmod(apk);
                Logger.d("chmod success!!!!");
            } catch (Exception e) {
                Logger.d("chmod failed!!!!");
                e.printStackTrace();
            }
        }
        AppUtil.install(context, apk.getAbsolutePath());
        return true;
    }

    public static boolean isAppLandScape() {
        // Checks orientation through the application context from App.get().
        return  isAppLandScape(App.get());
    }

    private static String toHexString(byte[] hash) {
        if (hash == null){
            return "";
        }
        StringBuilder hexString = new StringBuilder(hash.length * 2);
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xff maps negative bytes to 00 to ff, and single digits get a leading
            // zero: byte -1 gives "ff" and byte 10 gives "0a".
            String hex = Integer.toHexString(0xff & hash[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static boolean isAppLandScape(final Context context) {
        // Starts as true, so a null context or null resources reads as landscape. Only
        // ORIENTATION_PORTRAIT gives false; square or undefined orientations count as landscape.
        boolean mIsLandScape = true;
        if (context != null) {
            Resources mResources = context.getResources();
            if (null != mResources) {
                int mOrientation = mResources.getConfiguration().orientation;
                mIsLandScape = !(mOrientation == Configuration.ORIENTATION_PORTRAIT);
            }
        }
        return mIsLandScape;
    }
}
