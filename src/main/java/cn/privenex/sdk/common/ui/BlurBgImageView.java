package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 毛玻璃背景图：图片完整显示（fitCenter）在中间，空白处用同一张图放大模糊后铺满并略微压暗。
 */
public class BlurBgImageView extends ExImageView {
    /**
     * 模糊程度：先缩小到 1/BLUR_SCALE 再放大绘制
     */
    private static final int BLUR_SCALE = 16;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();
    private Bitmap mSource;
    private Bitmap mBlur;

    public BlurBgImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap blur = getBlurBitmap();
        if (blur != null && getWidth() > 0 && getHeight() > 0) {
            // center-crop the small copy over the whole view; the bilinear upscale blurs it
            float scale = Math.max(getWidth() / (float) blur.getWidth(), getHeight() / (float) blur.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate((getWidth() - blur.getWidth() * scale) / 2f, (getHeight() - blur.getHeight() * scale) / 2f);
            canvas.drawBitmap(blur, mMatrix, mPaint);
            canvas.drawColor(Color.argb(60, 0, 0, 0));
        }
        super.onDraw(canvas);
    }

    private Bitmap getBlurBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        if (source == null || source.isRecycled()) {
            return null;
        }
        if (source != mSource) {
            mSource = source;
            int w = Math.max(1, source.getWidth() / BLUR_SCALE);
            int h = Math.max(1, source.getHeight() / BLUR_SCALE);
            // two steps down keep the result smooth rather than blocky
            Bitmap half = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4), Math.max(1, source.getHeight() / 4), true);
            mBlur = Bitmap.createScaledBitmap(half, w, h, true);
        }
        return mBlur;
    }
}
