package cn.privenex.sdk.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 视频底部的播放进度条: 半透明底色上按进度(0-1)画出已播部分
 */
public class VideoPlayProgress extends View {

    private final Paint mTrackPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private float mProgress;

    public VideoPlayProgress(Context context) {
        super(context);
    }

    /**
     * 视频进度样式: 半透明白色底, 黄色已播部分, 进度归零
     */
    public void setVideoProgress() {
        mTrackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        mProgressPaint.setColor(Color.parseColor("#FFDB00"));
        setProgress(0);
    }

    /**
     * 不在0-1之间的值(包括时长未知时的NaN/Infinity)按最近的边界或0处理
     */
    public void setProgress(float progress) {
        if (Float.isNaN(progress) || Float.isInfinite(progress) || progress < 0) {
            progress = 0;
        }
        mProgress = Math.min(progress, 1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        canvas.drawRect(0, 0, getWidth() * mProgress, getHeight(), mProgressPaint);
    }
}
