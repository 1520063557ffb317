package cn.privenex.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class PixelUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to nearest: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /**
     * 按TypedValue单位换算, 如 scale2px(ctx, TypedValue.COMPLEX_UNIT_DIP, 1.8f)
     */
    public static int scale2px(Context context, int unit, float value) {
        // Same rounding as dp2px.
        return (int) (TypedValue.applyDimension(unit, value, metrics(context)) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
