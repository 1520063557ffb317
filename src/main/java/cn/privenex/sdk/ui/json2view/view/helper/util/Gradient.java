package cn.privenex.sdk.ui.json2view.view.helper.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;

/**
 * 由json2view的字符串属性构建渐变背景: colors如"#00000000-#66000000",
 * gradientType为LINEAR_GRADIENT/RADIAL_GRADIENT/SWEEP_GRADIENT, orientation为GradientDrawable.Orientation的名字,
 * gradientRadius、radius为dp
 */
public class Gradient {

    private final Context context;
    private String colors;
    private String gradientType;
    private String orientation;
    private String gradientRadius;
    private String radius;

    private Gradient(Context context) {
        this.context = context;
    }

    public static Gradient builder(Context context) {
        return new Gradient(context);
    }

    public Gradient colors(String colors) {
        this.colors = colors;
        return this;
    }

    public Gradient gradientType(String gradientType) {
        this.gradientType = gradientType;
        return this;
    }

    public Gradient orientation(String orientation) {
        this.orientation = orientation;
        return this;
    }

    public Gradient gradientRadius(String gradientRadius) {
        this.gradientRadius = gradientRadius;
        return this;
    }

    /**
     * 圆角半径
     */
    public Gradient radius(String radius) {
        this.radius = radius;
        return this;
    }

    public GradientDrawable buildGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (!TextUtils.isEmpty(orientation)) {
            drawable.setOrientation(GradientDrawable.Orientation.valueOf(orientation));
        }
        if (!TextUtils.isEmpty(colors)) {
            String[] parts = colors.split("-");
            int[] colorArray = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                colorArray[i] = Color.parseColor(parts[i].trim());
            }
            if (colorArray.length == 1) {
                drawable.setColor(colorArray[0]);
            } else {
                drawable.setColors(colorArray);
            }
        }
        if ("RADIAL_GRADIENT".equals(gradientType)) {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        } else if ("SWEEP_GRADIENT".equals(gradientType)) {
            drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        } else {
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        if (!TextUtils.isEmpty(gradientRadius)) {
            drawable.setGradientRadius(ValueUtils.dp2px(context, Float.parseFloat(gradientRadius)));
        }
        if (!TextUtils.isEmpty(radius)) {
            drawable.setCornerRadius(ValueUtils.dp2px(context, Float.parseFloat(radius)));
        }
        return drawable;
    }
}
