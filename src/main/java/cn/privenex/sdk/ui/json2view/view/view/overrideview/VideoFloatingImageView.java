/*
 * Shows a timer GIF from the CDN in a fixed 60 dp square child of a FrameLayout and clips it to an
 * oval inset a few dp from the edges. Each constructor runs initDst once to build the child, and
 * drawChild applies the clip on every draw.
 */
package cn.privenex.sdk.ui.json2view.view.view.overrideview;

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
import cn.privenex.sdk.utils.PixelUtils;

public class VideoFloatingImageView extends FrameLayout
{
    private String flashUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "floating_timer.gif";
    private ExImageView2 dstImg;
    /**
     * Holds 60 dp until initDst converts it in place to pixels, so initDst must run only once per
     * instance.
     */
    private int width = 60;

    public VideoFloatingImageView(Context context)
    {
        super(context);
        initDst();
    }

    public VideoFloatingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initDst();
    }

    private void initDst()
    {
        width = PixelUtils.dp2px(getContext(), width);
        dstImg = new ExImageView2(getContext());
        LayoutParams layoutParams = new LayoutParams(width, width);
        dstImg.setLayoutParams(layoutParams);
        ImageLoaderHelper.with().url(flashUrl).scaleType(ImageView.ScaleType.MATRIX).into(dstImg);
        addView(dstImg);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        Path path = new Path();
        int left = PixelUtils.dp2px(getContext(), 7);
        int top = PixelUtils.dp2px(getContext(), 7);
        int right = PixelUtils.dp2px(getContext(), 6);
        int bottom = PixelUtils.dp2px(getContext(), 6);
        // The oval is inset 7 dp on the left and top and 6 dp on the right and bottom. Its bottom
        // edge also comes from getWidth rather than getHeight, so the clip expects a square frame.
        RectF rect = new RectF(left, top, getWidth() - right, getWidth() - bottom);
        path.addOval(rect, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }
}
