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
 * 接口广告的下载进度条: 蓝色进度, 2dp圆角
 */
public class ProgressPushView9 extends TextView implements IProgressIndicator {

    private final ClipDrawable progressLayer;
    /**
     * Field initializers run before the constructor body, so the first render uses Pending.
     */
    private ProgressIndicatorState state = ProgressIndicatorState.Pending;

    public ProgressPushView9(Context context) {
        this(context, 13, "#7A7A7A", "#3797FF", 2);
    }

    /**
     * 其它pushview样式共用: 字号(sp)、底色、进度色与圆角(dp)不同
     */
    protected ProgressPushView9(Context context, int textSize, String bgColor, String progressColor, int radiusDp) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(textSize);
        getPaint().setFakeBoldText(true);
        int padH = PixelUtils.dp2px(context, 12);
        int padV = PixelUtils.dp2px(context, 6);
        setPadding(padH, padV, padH, padV);
        // progressLayer is set before the first setProgressAndState call, which needs it.
        progressLayer = DownloadProgressTrigger.applyProgressBackground(this, Color.parseColor(bgColor),
                Color.parseColor(progressColor), PixelUtils.dp2px(context, radiusDp));
        // Shows the Pending text over an empty progress layer before any download update arrives.
        setProgressAndState(state, 0);
    }

    @Override
    public void setProgress(float progress) {
        setProgressAndState(state, progress);
    }

    @Override
    public void setProgressAndState(ProgressIndicatorState state, float progress) {
        this.state = state;
        // A null map means only the built-in texts are used. Progress 42.7 shows as "42%".
        setText(DownloadProgressTrigger.indicatorText(null, state, progress));
        progressLayer.setLevel(DownloadProgressTrigger.level(state, progress));
    }
}
