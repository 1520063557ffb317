package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * 按素材给出的裁剪点截取原图的一部分：points 为 左、上、右、下（原图像素），
 * 超出图片的部分按图片边界截断，区域为空时原图不变。
 */
public class CutImageTransformation implements BitmapTransformation<Bitmap> {
    private final Integer[] mPoints;

    public CutImageTransformation(Integer[] points) {
        mPoints = points;
    }

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        if (mPoints == null || mPoints.length < 4) {
            return source;
        }
        int left = clamp(mPoints[0], source.getWidth());
        int top = clamp(mPoints[1], source.getHeight());
        int right = clamp(mPoints[2], source.getWidth());
        int bottom = clamp(mPoints[3], source.getHeight());
        // Points are clamped before this check. For example, [10, 10, 5, 50] gives right 5 <= left
        // 10, so the source is returned uncropped.
        if (right <= left || bottom <= top) {
            return source;
        }
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private static int clamp(Integer value, int max) {
        return value == null ? 0 : Math.max(0, Math.min(value, max));
    }

    @Override
    public String key() {
        // The points are part of the key, so different crops of one URL are cached separately.
        return getClass().getName() + ":" + Arrays.toString(mPoints);
    }
}
