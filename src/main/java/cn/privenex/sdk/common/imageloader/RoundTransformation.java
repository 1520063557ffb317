package cn.privenex.sdk.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 圆角：图片按 centerCrop 铺满目标尺寸后裁成圆角矩形，半径为目标尺寸下的像素值。
 * 半径不大于 0 时原图不变，由 ImageView 自己的 scaleType 显示。
 */
public class RoundTransformation implements BitmapTransformation<Bitmap> {
    /**
     * Bit flags so corners combine. For example, CORNER_TOP_LEFT | CORNER_BOTTOM_RIGHT = 9.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    protected final float mRadius;

    public RoundTransformation(float radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        return round(source, outWidth, outHeight, mRadius, 0, 0);
    }

    @Override
    public String key() {
        return getClass().getName() + ":" + mRadius;
    }

    /**
     * @param margin        四周留白（像素）
     * @param excludeCorner 保持直角的角（CORNER_* 按位组合），不大于 0 表示四角都是圆角
     */
    static Bitmap round(Bitmap source, int outWidth, int outHeight, float radius, int margin, int excludeCorner) {
        // With no radius and no margin, the image is left for ImageView's scaleType. Any margin
        // forces a redraw.
        if (radius <= 0 && margin <= 0) {
            return source;
        }
        // A non-positive target size falls back to the source size.
        int width = outWidth > 0 ? outWidth : source.getWidth();
        int height = outHeight > 0 ? outHeight : source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger scale makes the image cover the target, as centerCrop does. For example,
        // 200x100 into 100x100 scales by 1.0 and shifts x by -50.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        // A negative radius with a margin draws square corners.
        float r = Math.max(radius, 0);
        canvas.drawRoundRect(rect, r, r, paint);
        // An r x r square painted over an excluded corner turns it back into a right angle. With r
        // = 0 there is nothing to cover.
        if (excludeCorner > 0 && r > 0) {
            if ((excludeCorner & CORNER_TOP_LEFT) != 0) {
                canvas.drawRect(rect.left, rect.top, rect.left + r, rect.top + r, paint);
            }
            if ((excludeCorner & CORNER_TOP_RIGHT) != 0) {
                canvas.drawRect(rect.right - r, rect.top, rect.right, rect.top + r, paint);
            }
            if ((excludeCorner & CORNER_BOTTOM_LEFT) != 0) {
                canvas.drawRect(rect.left, rect.bottom - r, rect.left + r, rect.bottom, paint);
            }
            if ((excludeCorner & CORNER_BOTTOM_RIGHT) != 0) {
                canvas.drawRect(rect.right - r, rect.bottom - r, rect.right, rect.bottom, paint);
            }
        }
        return result;
    }
}
