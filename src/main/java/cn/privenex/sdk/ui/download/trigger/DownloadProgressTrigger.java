package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Map;

/**
 * 带进度条的下载按钮: 底色上按进度从左铺进度色, 文字按状态取TriggerProperty的indicatorMap
 */
public class DownloadProgressTrigger extends DownloadTrigger implements IProgressIndicator {

    /**
     * Must hold a text for every state, because indicatorText falls back here and calls contains()
     * on the result.
     */
    private static final Map<ProgressIndicatorState, String> DEFAULT_INDICATOR = new FactoryUtils.MapFactory<ProgressIndicatorState, String>()
            .append(ProgressIndicatorState.Pending, "立即下载")
            .append(ProgressIndicatorState.Running, "%d%%")
            .append(ProgressIndicatorState.Finished, "立即安装")
            .append(ProgressIndicatorState.Error, "重试")
            .append(ProgressIndicatorState.Pause, "继续下载")
            .append(ProgressIndicatorState.Installed, "立即打开")
            .append(ProgressIndicatorState.Canceled, "立即下载")
            .getMap();

    /**
     * Replace it through setTriggerProperty before init. addProgressText reads it once, so later
     * changes do not restyle the button.
     */
    protected TriggerProperty triggerProperty = new TriggerProperty();
    protected TextView progressText;
    private ClipDrawable progressDrawable;
    protected ProgressIndicatorState state = ProgressIndicatorState.Pending;
    protected float progress = 0;

    public DownloadProgressTrigger(Context context) {
        super(context);
        canPause = true;
    }

    public void setTriggerProperty(TriggerProperty triggerProperty) {
        // Null is ignored, and the current property is kept.
        if (triggerProperty != null) {
            this.triggerProperty = triggerProperty;
        }
    }

    public void setmAdsObject(AdsObject adsObject) {
        this.mAdsObject = adsObject;
    }

    @Override
    public void init(Context context, AdsObject adsObject) {
        mAdsObject = adsObject;
        setGravity(Gravity.CENTER);
        // Content is built before the first state is set, so progressText and progressDrawable
        // exist when it renders.
        buildContent(context);
        // Starts as Installed only when getInteractionType() is 2 and the package is present.
        // Otherwise it starts as Pending with progress 0.
        boolean installed = adsObject != null && adsObject.getInteractionType() == 2
                && APKUtils.checkApkExist(context, adsObject.getPackageName());
        setProgressAndState(installed ? ProgressIndicatorState.Installed : ProgressIndicatorState.Pending, 0);
    }

    protected void buildContent(Context context) {
        addProgressText(context);
    }

    /**
     * 铺满按钮的进度文字
     */
    protected void addProgressText(Context context) {
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        progressText.setTextColor(triggerProperty.getTextColor());
        // A positive property size is in px. Otherwise the textSize field is read as sp, so
        // subclasses must set it before init.
        if (triggerProperty.getTextSize() > 0) {
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, triggerProperty.getTextSize());
        } else {
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        progressText.getPaint().setFakeBoldText(textStyleBold);
        int padH = PixelUtils.dp2px(context, 12);
        int padV = PixelUtils.dp2px(context, 5);
        progressText.setPadding(padH, padV, padH, padV);
        // A negative property radius falls back to 100dp.
        float radius = triggerProperty.getRadius() < 0 ? PixelUtils.dp2px(context, 100) : triggerProperty.getRadius();
        progressDrawable = applyProgressBackground(progressText, triggerProperty.getBgColor(), triggerProperty.getProgressColor(), radius);
        addView(progressText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setProgress(float progress) {
        setProgressAndState(state, progress);
    }

    @Override
    public void setProgressAndState(ProgressIndicatorState state, float progress) {
        this.state = state;
        this.progress = progress;
        // Before init this only stores state and progress, and init then overwrites them with
        // Pending or Installed.
        if (progressText != null) {
            progressText.setText(getStateText(state, progress));
            progressDrawable.setLevel(level(state, progress));
        }
    }

    @Override
    public synchronized void UpdateProgress(int status, int Progress) {
        // Status codes go through ProgressIndicatorState.of, so unknown codes show as Pending.
        setProgressAndState(ProgressIndicatorState.of(status), Progress);
    }

    /**
     * 未下载时先用TriggerProperty的默认文字; 其它取indicatorMap, 没有时取默认的
     */
    protected String getStateText(ProgressIndicatorState state, float progress) {
        // Canceled shares Pending's default text. With no default text and no map, Canceled uses
        // the built-in text while Pending calls getInitHintText.
        if ((state == ProgressIndicatorState.Pending || state == ProgressIndicatorState.Canceled)
                && !TextUtils.isEmpty(triggerProperty.getDefaultText())) {
            return triggerProperty.getDefaultText();
        }
        Map<ProgressIndicatorState, String> map = triggerProperty.getIndicatorMap();
        if (map == null && state == ProgressIndicatorState.Pending) {
            return getInitHintText(mAdsObject);
        }
        return indicatorText(map, state, progress);
    }

    /**
     * 状态的文字, 如Running的"%d%%"在进度42时为"42%"
     */
    public static String indicatorText(Map<ProgressIndicatorState, String> map, ProgressIndicatorState state, float progress) {
        // A missing map entry falls back per state, so a map may override only some of the texts.
        String text = map == null ? null : map.get(state);
        if (text == null) {
            text = DEFAULT_INDICATOR.get(state);
        }
        // Progress is truncated: 42.9 gives "42%". Texts without %d are returned unformatted.
        return text.contains("%d") ? String.format(text, (int) progress) : text;
    }

    /**
     * 进度色铺到的比例(ClipDrawable的level, 满为10000): 下载中与暂停按进度, 下完与已安装为满
     */
    public static int level(ProgressIndicatorState state, float progress) {
        switch (state) {
            case Running:
            case Pause:
                // Progress is clamped to 0-100 and scaled to ClipDrawable's 0-10000: 42 gives
                // 4200, and 150 gives 10000.
                return (int) (Math.max(0, Math.min(100, progress)) * 100);
            case Finished:
            case Installed:
                return 10000;
            default:
                return 0;
        }
    }

    /**
     * 给view设上"底色+从左铺的进度色"的圆角背景, 返回用来设进度的进度层
     */
    public static ClipDrawable applyProgressBackground(View view, int bgColor, int progressColor, float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radius);
        GradientDrawable fg = new GradientDrawable();
        fg.setColor(progressColor);
        fg.setCornerRadius(radius);
        // Clipped horizontally from the left, so the progress color grows left to right over the
        // base.
        ClipDrawable clip = new ClipDrawable(fg, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // The clip layer sits above the base, and the returned clip is the only handle for
        // changing progress later.
        ViewCompat.setBackground(view, new LayerDrawable(new Drawable[]{bg, clip}));
        return clip;
    }

    /**
     * 按样式建好的按钮: 设属性、下载条与广告后初始化
     */
    protected static <T extends DownloadProgressTrigger> T setup(T trigger, Context context, TriggerProperty triggerProperty, DownloadBar downloadBar, AdsObject adsObject) {
        // Property and bar are set before init because init builds the text from the property.
        trigger.setTriggerProperty(triggerProperty);
        trigger.setmDownloadBar(downloadBar);
        trigger.setmAdsObject(adsObject);
        trigger.init(context, adsObject);
        return trigger;
    }
}
