/*
 * Estimates the height in pixels of a display notch for an activity. getNotchHeight first asks
 * ScreenAdapterUtil whether a notch exists and returns 0 if not. Otherwise it picks a measurement
 * by matching the manufacturer string: a vendor system class, a fixed 32dp size, or the status bar
 * height. The status bar height is also the fallback for any other maker.
 */
package com.quaveza.gcenter.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.jifen.qu.open.single.utils.ScreenAdapterUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Notch（劉海屏）工具类
 */
public class GCNotchUtils {

    public static int getNotchHeight(Activity activity) {
        if (!hasNotchInScreen(activity)) {
            return 0;
        }
        String brand = Build.MANUFACTURER;
        Log.d("device brand", brand);
        // The match is a case-sensitive contains, so only an upper-case brand string reaches a
        // vendor branch.
        if (brand.contains("HUAWEI")) {
            return getNotchHeightAtHuawei(activity);
        } else if (brand.contains("VIVO")) {
            return getNotchSizeAtViVo(activity);
        } else if (brand.contains("OPPO")) {
            return getNotchHeightAtOppo(activity);
        }
        return getStatusBarHeight(activity);
    }

    private static int getNotchHeightAtHuawei(Context context) {
        int ret[];
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads the vendor class by reflection and calls its static getNotchSize. Index 1 of
            // the returned array is used as the height. Each of the four caught reflection
            // failures yields {0, 0}, giving a height of 0.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            ret = new int[]{0, 0};
        } catch (NoSuchMethodException e) {
            ret = new int[]{0, 0};
        } catch (IllegalAccessException e) {
            ret = new int[]{0, 0};
        } catch (InvocationTargetException e) {
            ret = new int[]{0, 0};
        }
        return ret[1];
    }

    private static int getNotchHeightAtOppo(Context context) {
        return getStatusBarHeight(context);
    }

    private static int getNotchSizeAtViVo(Context context) {
        // Converts 32dp with the display density, e.g. 96 px at density 3.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
    }

    /**
     * Looks up the framework status_bar_height dimension; when the id is 0 (not found), the result
     * stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context
                .getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasNotchInScreen(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            return ScreenAdapterUtil.hasNotchScreen(activity);
        }
    }

}
