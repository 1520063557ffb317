package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;

/**
 * 圆角（可留白、可指定保持直角的角）；半径为目标尺寸一半时得到圆形图标。
 */
public class RoundImageTransformation extends RoundTransformation {
    private final int mMargin;
    private final int mExcludeCorner;

    public RoundImageTransformation(float radius) {
        this(radius, 0, 0);
    }

    /**
     * @param margin        四周留白（像素）
     * @param excludeCorner 保持直角的角（RoundTransformation.CORNER_* 按位组合），不大于 0 时四角都圆
     */
    public RoundImageTransformation(float radius, int margin, int excludeCorner) {
        super(radius);
        mMargin = margin;
        mExcludeCorner = excludeCorner;
    }

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        // Unlike the base class, a positive margin alone still draws a new bitmap at radius 0.
        return round(source, outWidth, outHeight, mRadius, mMargin, mExcludeCorner);
    }

    @Override
    public String key() {
        // Margin and corners join the key so variants with the same radius get separate cache
        // entries.
        return super.key() + ":" + mMargin + ":" + mExcludeCorner;
    }
}
