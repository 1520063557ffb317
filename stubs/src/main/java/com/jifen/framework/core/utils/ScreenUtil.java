// Stand-in for the maker's base library (com.jifen.framework.core): dp to px by the display density,
// and the screen width.
package com.jifen.framework.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics(), dp);
    }

    /**
     * By the system's display metrics, for callers without a Context.
     */
    public static int dip2px(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int toPx(DisplayMetrics dm, float dp) {
        return (int) (dp * dm.density + 0.5f);
    }
}
