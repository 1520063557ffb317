package cn.privenex.sdk.player.playicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import cn.privenex.sdk.utils.DateUtils;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 圆形播放按钮: 半透明黑色圆上一个白色三角, 有时长时在三角下方写出(如"0:15")
 */
public class PlayIcon extends View implements IPlayIcon {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTriangle = new Path();
    private String mTimeText = "";

    public PlayIcon(Context context) {
        super(context);
        mCirclePaint.setColor(Color.argb(128, 0, 0, 0));
        mIconPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(PixelUtils.dp2px(context, 11));
    }

    @Override
    public void setTime(int time) {
        mTimeText = time > 0 ? DateUtils.secondsToDuration(time) : "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // 有时长时三角上移, 给下方的时长留出位置
        float side = radius * 0.6f;
        float top = mTimeText.isEmpty() ? cy - side / 2 : cy - side * 0.8f;
        mTriangle.reset();
        mTriangle.moveTo(cx - side * 0.35f, top);
        mTriangle.lineTo(cx + side * 0.55f, top + side / 2);
        mTriangle.lineTo(cx - side * 0.35f, top + side);
        mTriangle.close();
        canvas.drawPath(mTriangle, mIconPaint);
        if (!mTimeText.isEmpty()) {
            canvas.drawText(mTimeText, cx, top + side + mTextPaint.getTextSize() * 1.2f, mTextPaint);
        }
    }
}
