package cn.privenex.sdk.ui.json2view.view.view.overrideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.RoundTransformation;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * json2view的图片view: 按圆角半径(px)裁剪画布, 可保留指定的直角(RoundTransformation.CORNER_*),
 * 可画圆形外边框; 动图按playSetting播放
 */
public class ExImageView2 extends ImageView {

    private float radius = 0;
    private int excludeCorner = 0;
    private boolean disableClipcanvas = false;
    private boolean enableCircleBorder = false;
    private int circleOutborderColor = Color.WHITE;
    private float circleOutborderWidth = 0;
    private boolean autoPlay = true;
    private boolean loop = true;
    /**
     * 这张图所属的广告
     */
    private AdsObject mAdsObject;

    /**
     * Reused on every draw; onDraw resets them rather than allocating new ones.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExImageView2(Context context) {
        super(context);
        // A stroke straddles its path, so half the border width lies outside the circle; onDraw
        // shrinks the radius by half the width to keep the border inside the view.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setExcludeCorner(int excludeCorner) {
        this.excludeCorner = excludeCorner;
        invalidate();
    }

    /**
     * 不裁剪画布时圆角由图片本身画出
     */
    public void setDisableClipcanvas(boolean disableClipcanvas) {
        this.disableClipcanvas = disableClipcanvas;
        invalidate();
    }

    public void setEnableCircleBorder(boolean enableCircleBorder) {
        this.enableCircleBorder = enableCircleBorder;
        invalidate();
    }

    public void setCircleOutborderColor(String color) {
        // Color.parseColor throws on an unparseable string before the field is assigned, so the
        // previous color stays.
        this.circleOutborderColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * dp
     */
    public void setCircleOutborderWidth(float width) {
        // Stored in px although the argument is in dp.
        this.circleOutborderWidth = PixelUtils.dp2px(getContext(), width);
        invalidate();
    }

    public void setmAdsObject(AdsObject adsObject) {
        this.mAdsObject = adsObject;
    }

    /**
     * 动图是否自动播放、是否循环; 对当前和之后设置的图片生效
     */
    public void playSetting(boolean autoPlay, boolean loop) {
        this.autoPlay = autoPlay;
        this.loop = loop;
        applyPlaySetting(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable gets the current play settings, so playSetting need not be repeated
        // after an image change.
        applyPlaySetting(drawable);
    }

    private void applyPlaySetting(Drawable drawable) {
        // setRepeatCount exists only from API 28; older versions get start/stop only. A repeat
        // count of 0 plays the animation once.
        if (Build.VERSION.SDK_INT >= 28 && drawable instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) drawable).setRepeatCount(loop ? AnimatedImageDrawable.REPEAT_INFINITE : 0);
        }
        if (drawable instanceof Animatable) {
            if (autoPlay) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No clipping at radius 0, or when the image itself supplies the corners.
        boolean clip = radius > 0 && !disableClipcanvas;
        if (clip) {
            // The save/restore pair limits the clip to the image, so the border below is drawn
            // unclipped.
            canvas.save();
            rect.set(0, 0, getWidth(), getHeight());
            // A corner whose bit is set in excludeCorner stays square (radius 0).
            float tl = (excludeCorner & RoundTransformation.CORNER_TOP_LEFT) != 0 ? 0 : radius;
            float tr = (excludeCorner & RoundTransformation.CORNER_TOP_RIGHT) != 0 ? 0 : radius;
            float bl = (excludeCorner & RoundTransformation.CORNER_BOTTOM_LEFT) != 0 ? 0 : radius;
            float br = (excludeCorner & RoundTransformation.CORNER_BOTTOM_RIGHT) != 0 ? 0 : radius;
            clipPath.reset();
            // addRoundRect takes x/y radius pairs clockwise from top-left: TL, TR, BR, BL, so
            // bottom-left comes last.
            clipPath.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (clip) {
            canvas.restore();
        }
        if (enableCircleBorder && circleOutborderWidth > 0) {
            borderPaint.setColor(circleOutborderColor);
            borderPaint.setStrokeWidth(circleOutborderWidth);
            // Example: a 100x80 view with a 4px border gives r = 40 - 2 = 38, so the outer edge of
            // the stroke touches the shorter sides.
            float r = Math.min(getWidth(), getHeight()) / 2f - circleOutborderWidth / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
        }
    }
}
