package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import cn.privenex.sdk.utils.PixelUtils;

/**
 * 浏览器导航栏的返回按钮：深灰色 "<" 箭头，随视图大小缩放。
 */
public class BackView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BackView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(PixelUtils.dp2px(context, 2));
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = PixelUtils.dp2px(getContext(), 16);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float inset = mPaint.getStrokeWidth();
        mPath.reset();
        mPath.moveTo(w * 0.7f, inset);
        mPath.lineTo(w * 0.25f, h / 2f);
        mPath.lineTo(w * 0.7f, h - inset);
        canvas.drawPath(mPath, mPaint);
    }
}
