package cn.privenex.sdk.ui.download.pushview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.widget.TextView;

import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 任务中心的下载进度条: 红色进度, 6dp圆角
 */
public class ProgressTaskCenterView extends TextView implements IProgressIndicator {

    private final ClipDrawable progressLayer;
    private ProgressIndicatorState state = ProgressIndicatorState.Pending;

    public ProgressTaskCenterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(14);
        getPaint().setFakeBoldText(true);
        int padH = PixelUtils.dp2px(context, 12);
        int padV = PixelUtils.dp2px(context, 6);
        setPadding(padH, padV, padH, padV);
        progressLayer = DownloadProgressTrigger.applyProgressBackground(this, Color.parseColor("#B05050"),
                Color.parseColor("#FF4B3E"), PixelUtils.dp2px(context, 6));
        setProgressAndState(state, 0);
    }

    @Override
    public void setProgress(float progress) {
        setProgressAndState(state, progress);
    }

    @Override
    public void setProgressAndState(ProgressIndicatorState state, float progress) {
        this.state = state;
        setText(DownloadProgressTrigger.indicatorText(null, state, progress));
        progressLayer.setLevel(DownloadProgressTrigger.level(state, progress));
    }
}
