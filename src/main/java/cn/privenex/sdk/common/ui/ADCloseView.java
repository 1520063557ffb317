package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 广告右下角的关闭按钮：灰色细线 "X"，点击区域比图形大一圈。
 */
public class ADCloseView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private final int mPadding;

    public ADCloseView(Context context, AdsObject adsObject) {
        super(context);
        mSize = PixelUtils.dp2px(context, 10);
        mPadding = PixelUtils.dp2px(context, 4);
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(PixelUtils.dp2px(context, 1.2f));
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = mSize + mPadding * 2;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(mSize, Math.min(getWidth(), getHeight())) / 2f;
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, mPaint);
        canvas.drawLine(cx - half, cy + half, cx + half, cy - half, mPaint);
    }
}
