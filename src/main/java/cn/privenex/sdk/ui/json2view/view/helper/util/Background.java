package cn.privenex.sdk.ui.json2view.view.helper.util;

import android.graphics.drawable.GradientDrawable;

/**
 * 纯色圆角背景, 四个角可分别设置半径(px)
 */
public class Background {

    private int color;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    public static Background build() {
        return new Background();
    }

    public Background color(int color) {
        this.color = color;
        return this;
    }

    /**
     * 四角同一半径
     */
    public Background radius(float radius) {
        topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = radius;
        return this;
    }

    public Background topLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public Background topRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public Background bottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    public Background bottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public GradientDrawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // 顺序: 左上, 右上, 右下, 左下, 每个角x、y两个半径
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }
}
