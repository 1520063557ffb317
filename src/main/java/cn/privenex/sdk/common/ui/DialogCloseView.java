package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cn.privenex.sdk.utils.PixelUtils;

/**
 * 弹窗下方的关闭按钮：白色圆圈中一个白色 "X"，放在半透明遮罩上。
 */
public class DialogCloseView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DialogCloseView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(PixelUtils.dp2px(context, 1.5f));
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = PixelUtils.dp2px(getContext(), 32);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, mPaint);
        float half = radius * 0.4f;
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, mPaint);
        canvas.drawLine(cx - half, cy + half, cx + half, cy - half, mPaint);
    }
}
