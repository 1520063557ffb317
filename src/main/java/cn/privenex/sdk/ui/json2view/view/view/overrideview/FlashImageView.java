/*
 * Shows a full-size image inside a FrameLayout whose children are all clipped to an oval, and can
 * play two effects on it. getSrcImg exposes the inner image for callers to fill. startAnimation
 * lazily adds a second full-size image loaded from the CDN flash icon and slides it diagonally
 * across on top. startScaleAnimation pulses the whole view.
 */
package cn.privenex.sdk.ui.json2view.view.view.overrideview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;

public class FlashImageView extends FrameLayout
{
    private String flashUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_incite_flash.png";
    private ImageView srcImg;
    private ImageView dstImg;

    public FlashImageView(Context context)
    {
        super(context);
        initSrc();
    }

    public FlashImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSrc();
    }

    public ImageView getSrcImg()
    {
        return srcImg;
    }

    private void initSrc()
    {
        srcImg = new ImageView(getContext());
        // -1 is MATCH_PARENT for both dimensions, so the image fills the frame.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        srcImg.setLayoutParams(layoutParams);
        addView(srcImg);
    }

    private void initDst()
    {
        dstImg = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        dstImg.setLayoutParams(layoutParams);
        ImageLoaderHelper.with().url(flashUrl).into(dstImg);
        addView(dstImg);
    }

    public void startAnimation()
    {
        // The overlay is created on the first call and reused afterwards. Because it is added
        // after srcImg, it draws above it.
        if (dstImg == null)
        {
            initDst();
        }
        // X runs from one width left of the frame to one width right, and Y does the same over the
        // height, so the overlay moves from top-left to bottom-right in 1000 ms. The sizes are
        // read at call time, so a call before layout gives zero travel.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(dstImg, "X", new float[]{0 - getWidth(), getWidth()});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(dstImg, "Y", new float[]{0 - getHeight(), getHeight()});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    public void startScaleAnimation()
    {
        // Scales the view itself to 120 percent and back within 300 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 1.2f, 1.0f});

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 1.2f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        // Each child is clipped to an oval inset 1 px from every edge, so a square frame shows
        // circular images. save and restore keep one child's clip from applying to the next.
        Path path = new Path();
        RectF rect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
        path.addOval(rect, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }
}
