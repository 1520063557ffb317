package cn.privenex.sdk.ui.download.trigger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.download.DownloadEntity;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.DownloadStateImageView;
import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.ui.json2view.view.helper.util.Gradient;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;
import cn.privenex.sdk.utils.APKUtils;
import cn.privenex.sdk.utils.ColorUitls;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Map;

/**
 * 下载按钮: 状态图标(mControl)加文字, 点击执行广告的点击行为(下载类开始/暂停/安装/打开下载, 其它打开落地页),
 * UpdateProgress按下载状态更新文字与图标
 */
public class DownloadTrigger extends LinearLayout {

    private static final int DEFAULT_COLOR = Color.parseColor("#3797FF");

    /**
     * 文字大小(sp)
     */
    public int textSize = 12;
    public boolean textStyleBold = false;
    /**
     * 下载中再点是否暂停
     */
    public boolean canPause = false;
    protected AdsObject mAdsObject;
    protected DownloadBar mDownloadBar;
    protected DownloadBar2.TriggerClickCallBack triggerClickCallBack;
    protected LinearLayout mDownBtn;
    protected View mControl;
    protected TextView mText;
    protected String defaultText;

    public DownloadTrigger(Context context) {
        super(context);
        // The whole trigger is the click target, not just the inner button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performTriggerClick();
            }
        });
    }

    /**
     * 所属的下载条; 点击回调取自下载条
     */
    public void setmDownloadBar(DownloadBar downloadBar) {
        this.mDownloadBar = downloadBar;
        // Only a DownloadBar2 supplies a callback. Other bars leave any earlier callback in place.
        if (downloadBar instanceof DownloadBar2) {
            triggerClickCallBack = ((DownloadBar2) downloadBar).getTriggerClickCallBack();
        }
    }

    /**
     * 未下载时显示的文字, 空时按广告类型给出
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void init(Context context, AdsObject adsObject) {
        defaultStyle(context, adsObject);
    }

    protected void setGravity() {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }

    public void performTriggerClick() {
        if (mAdsObject != null) {
            // Does nothing until a style method has set mAdsObject through addContent.
            mAdsObject.doClick(getContext(), this, mDownloadBar, null);
        }
    }

    /**
     * 按下载状态(DownloadEntity.STATUS_*)换文字与图标
     */
    public synchronized void UpdateProgress(int status, int Progress) {
        // mText exists only after a style method ran. Updates before that are dropped.
        if (mText == null) {
            return;
        }
        // Running shows the number with a percent sign, e.g. 45 becomes "45%". Any state not
        // listed falls back to the initial hint.
        switch (IProgressIndicator.ProgressIndicatorState.of(status)) {
            case Running:
                mText.setText(Progress + "%");
                break;
            case Pause:
                mText.setText("继续下载");
                break;
            case Finished:
                mText.setText("立即安装");
                break;
            case Error:
                mText.setText("重试");
                break;
            case Installed:
                mText.setText("立即打开");
                break;
            default:
                mText.setText(getInitHintText(mAdsObject));
                break;
        }
        if (mControl instanceof DownloadStateImageView) {
            ((DownloadStateImageView) mControl).swtichState(status);
        }
    }

    /**
     * 未点击时的文字: 下载类为"立即下载"(已安装为"立即打开"), 其它为"查看详情"
     */
    protected String getInitHintText(AdsObject adsObject) {
        // Interaction type 2 is the download kind. The installed check runs on every call, so the
        // hint follows install state each time the default case is shown.
        if (adsObject != null && adsObject.getInteractionType() == 2) {
            boolean installed = APKUtils.checkApkExist(getContext(), adsObject.getPackageName());
            return getInitHintText(adsObject, installed ? "立即打开" : "立即下载");
        }
        return getInitHintText(adsObject, "查看详情");
    }

    /**
     * 设置了默认文字时用它, 否则用hint
     */
    protected String getInitHintText(AdsObject adsObject, String hint) {
        // A set defaultText replaces every hint, including the installed app's "立即打开".
        return TextUtils.isEmpty(defaultText) ? hint : defaultText;
    }

    /**
     * 按钮背景: 描边为color的边框, 填充为color的实心
     */
    protected void setTriggerBackground(Context context, Paint.Style style, int color) {
        ensureButton(context);
        // Stroke style leaves the inside transparent, so only the border shows the color.
        ViewCompat.setBackground(mDownBtn, pill(context, style == Paint.Style.STROKE ? Color.TRANSPARENT : color, color));
    }

    /**
     * 图标与文字的颜色: 实心背景上为白色, 描边时为color
     */
    protected int getControlColor(int color, Paint.Style style) {
        return style == Paint.Style.FILL ? Color.WHITE : color;
    }

    /**
     * 不带样式的按钮: 填充时铺一层浅的color, 描边时画color的边框, 图标与文字取color
     */
    protected void fillBackground(Context context, AdsObject adsObject, int color, Paint.Style style) {
        addContent(context, adsObject, color);
        // Fill style tints the button with color at 10% opacity. Stroke leaves it transparent.
        int fill = style == Paint.Style.FILL ? ColorUitls.alphaColor(0.1f, color) : Color.TRANSPARENT;
        ViewCompat.setBackground(mDownBtn, pill(context, fill, color));
    }

    protected void defaultStyle(Context context, AdsObject adsObject) {
        defaultStyle(context, adsObject, DEFAULT_COLOR);
    }

    /**
     * color描边的按钮
     */
    protected void defaultStyle(Context context, AdsObject adsObject, int color) {
        setTriggerBackground(context, Paint.Style.STROKE, color);
        // With STROKE, getControlColor returns color itself, so icon and text match the border.
        addContent(context, adsObject, getControlColor(color, Paint.Style.STROKE));
    }

    /**
     * color实心的按钮
     */
    protected void nondialogStyle(Context context, AdsObject adsObject, int color) {
        setTriggerBackground(context, Paint.Style.FILL, color);
        addContent(context, adsObject, getControlColor(color, Paint.Style.FILL));
    }

    /**
     * 蓝色渐变的按钮
     */
    protected void blueGradientBg(Context context, AdsObject adsObject) {
        ensureButton(context);
        GradientDrawable drawable = Gradient.builder(context).colors("#5CB2FF-#1C6FFF").orientation("LEFT_RIGHT").buildGradientDrawable();
        drawable.setCornerRadius(PixelUtils.dp2px(context, 100));
        ViewCompat.setBackground(mDownBtn, drawable);
        addContent(context, adsObject, Color.WHITE);
    }

    /**
     * 占满整行的color实心按钮
     */
    protected void longTrigger(Context context, AdsObject adsObject, int color) {
        nondialogStyle(context, adsObject, color);
        // Must come after nondialogStyle, because mDownBtn has layout params only once addContent
        // has added it to this layout.
        mDownBtn.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 占满整行的按钮, 金色文字
     */
    protected void longTriggerCoinText(Context context, AdsObject adsObject, int color) {
        longTrigger(context, adsObject, color);
        // mText is set by longTrigger, so the gold color must be applied after it.
        mText.setTextColor(Color.parseColor("#FFDB00"));
    }

    /**
     * 只有文字没有图标的按钮
     */
    protected void withoutControl(Context context, AdsObject adsObject, int color, Paint.Style style) {
        fillBackground(context, adsObject, color, style);
        // The icon is hidden, not removed, so UpdateProgress still switches its state.
        mControl.setVisibility(GONE);
    }

    /**
     * Reused across style calls so the background and the content end up on the same button.
     */
    private void ensureButton(Context context) {
        if (mDownBtn == null) {
            mDownBtn = new LinearLayout(context);
            mDownBtn.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 在mDownBtn中放入状态图标和文字, mDownBtn放进按钮
     */
    private void addContent(Context context, AdsObject adsObject, int color) {
        mAdsObject = adsObject;
        setGravity();
        ensureButton(context);
        // Style methods may run more than once, so the old icon and text are cleared before new
        // ones are added.
        mDownBtn.removeAllViews();
        int padH = PixelUtils.dp2px(context, 8);
        int padV = PixelUtils.dp2px(context, 3);
        mDownBtn.setPadding(padH, padV, padH, padV);

        DownloadStateImageView control = new DownloadStateImageView(context, adsObject);
        control.setColorFilter(color);
        control.swtichState(DownloadEntity.STATUS_PENDING);
        // The icon is square, with its side in dp equal to the text size in sp, e.g. 12 gives a
        // 12dp icon.
        int iconSize = PixelUtils.dp2px(context, textSize);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = PixelUtils.dp2px(context, 3);
        mDownBtn.addView(control, iconParams);
        mControl = control;

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mText.setTextColor(color);
        mText.getPaint().setFakeBoldText(textStyleBold);
        mText.setText(getInitHintText(adsObject));
        mDownBtn.addView(mText);
        // The button is added to this layout only once. Later calls rebuild its content in place.
        if (mDownBtn.getParent() == null) {
            addView(mDownBtn, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static GradientDrawable pill(Context context, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // A 100dp radius gives fully rounded ends on any button up to 200dp tall.
        drawable.setCornerRadius(PixelUtils.dp2px(context, 100));
        drawable.setColor(fillColor);
        drawable.setStroke(PixelUtils.dp2px(context, 1), strokeColor);
        return drawable;
    }

    /**
     * 带进度的下载按钮的外观与各状态的文字
     */
    public static class TriggerProperty {
        /**
         * Defaults: grey background, the shared blue for progress, white text.
         */
        private int bgColor = Color.parseColor("#8A8A8A");
        private int progressColor = DEFAULT_COLOR;
        private int textColor = Color.WHITE;
        /**
         * px, 0时按按钮的textSize(sp)
         */
        private int textSize = 0;
        /**
         * px
         */
        private float radius = -1;
        private String defaultText;
        private Map<IProgressIndicator.ProgressIndicatorState, String> indicatorMap;
        private Map srcMap;

        public void setBgColor(int bgColor) {
            this.bgColor = bgColor;
        }

        public int getBgColor() {
            return bgColor;
        }

        public void setProgressColor(int progressColor) {
            this.progressColor = progressColor;
        }

        public int getProgressColor() {
            return progressColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextSize() {
            return textSize;
        }

        /**
         * 小于0时为两端半圆
         */
        public void setRadius(float radius) {
            this.radius = radius;
        }

        /**
         * A negative value is the default -1 and means semicircle ends.
         */
        public float getRadius() {
            return radius;
        }

        public void setDefaultText(String defaultText) {
            this.defaultText = defaultText;
        }

        public String getDefaultText() {
            return defaultText;
        }

        /**
         * 各状态的文字, Running的可带%d(进度)
         */
        public void setIndicatorMap(Map<IProgressIndicator.ProgressIndicatorState, String> indicatorMap) {
            this.indicatorMap = indicatorMap;
        }

        public Map<IProgressIndicator.ProgressIndicatorState, String> getIndicatorMap() {
            return indicatorMap;
        }

        /**
         * 各状态的图标地址
         */
        public void setSrcMap(Map srcMap) {
            this.srcMap = srcMap;
        }

        public Map getSrcMap() {
            return srcMap;
        }
    }
}
