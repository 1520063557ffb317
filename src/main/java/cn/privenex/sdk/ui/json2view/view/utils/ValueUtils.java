package cn.privenex.sdk.ui.json2view.view.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.RandomUtils;

/**
 * json2view属性值的换算: 尺寸按360dp宽的设计稿随屏幕宽度适配
 */
public class ValueUtils {

    /**
     * 设计稿宽度(dp)
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * 按屏宽适配的dp换算: 360dp的设计稿铺满屏宽, 如1080px宽的屏上10dp为30px
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH_DP;
    }

    /**
     * 只按屏幕密度换算
     */
    public static float dp2pxNotAutoAdapt(Context context, float dp) {
        return PixelUtils.dp2px(context, dp);
    }

    /**
     * "12"或"12dp"按屏宽适配换算为px; 空串为0, 非数字抛NumberFormatException
     */
    public static float str2dp(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return dp2px(ContextUtils.getAppContext(), Float.parseFloat(value.trim().replace("dp", "")));
    }

    /**
     * "true"(不分大小写)或"1"为true
     */
    public static boolean str2boolean(String value) {
        return value != null && ("1".equals(value.trim()) || Boolean.parseBoolean(value.trim()));
    }

    /**
     * [min, max)之间的随机数
     */
    public static int getRandomInt(int min, int max) {
        return min + RandomUtils.getInstance().nextInt(max - min);
    }

    /**
     * "8"或"l,t,r,b"(dp)换算为左上右下四个px值; 空串为null
     */
    public static int[] str2box(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        int[] box = new int[4];
        for (int i = 0; i < 4; i++) {
            box[i] = (int) str2dp(parts[parts.length == 4 ? i : 0]);
        }
        return box;
    }

    /**
     * "center"、"center_vertical|right"等换算为Gravity; 空串为-1
     */
    public static int str2gravity(String value) {
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        int gravity = Gravity.NO_GRAVITY;
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
                case "center_vertical":
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                case "center_horizontal":
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                case "left":
                    gravity |= Gravity.LEFT;
                    break;
                case "right":
                    gravity |= Gravity.RIGHT;
                    break;
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
        }
        return gravity;
    }
}
