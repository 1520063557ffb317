package cn.privenex.sdk.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUitls {

    /**
     * 0xRRGGBB 转为不透明颜色值
     */
    public static int colorParse(int rgb) {
        // Alpha bits in the input are discarded: 0x80123456 gives 0xFF123456.
        return 0xFF000000 | (rgb & 0x00FFFFFF);
    }

    /**
     * 给颜色设置透明度, alpha取值0~1
     */
    public static int alphaColor(float alpha, int color) {
        // Example: alpha 0.5 gives 128, rounded from 127.5.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
