package cn.privenex.sdk.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 带阴影的圆角背景
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shadowRadius;
    private final int shapeRadius;
    private final int offsetX;
    private final int offsetY;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int shadowRadius, int shadowColor, int shapeRadius, int offsetX, int offsetY) {
        this.shadowRadius = shadowRadius;
        this.shapeRadius = shapeRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The shadow paint also carries bgColor, because the shadow layer is cast by the shape
        // this paint draws.
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * 给view设置背景: 底色bgColor, 阴影半径shadowRadius与颜色shadowColor, 圆角shapeRadius,
     * 阴影偏移offsetX/offsetY
     */
    public static void setShadowDrawable(View view, int bgColor, int shadowRadius, int shadowColor,
                                         int shapeRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shadowRadius, shadowColor, shapeRadius, offsetX, offsetY);
        // 阴影层需要软件绘制
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Inset by shadowRadius to leave room for the blur and shifted against the offset so the
        // shadow stays inside bounds: radius 10 and offsetY 4 give top +6 and bottom -14.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        // Drawn second, the background covers the shadow under the shape, so only the edge stays
        // visible.
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
