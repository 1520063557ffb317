/*
 * Builds one download or click trigger view for an ad, chosen by a style string, and centers it
 * inside this bar. Callers first set the ad, style, trigger properties, default text, colors and
 * text options, then call downLoadInit, which hands the ad to the base class. initDownloadTrigger
 * then walks a chain of style checks: each branch either calls a factory or fills a
 * TriggerProperty, links the trigger to this bar and the ad, and calls init. Two nested triggers
 * cover the rest. DownloadTrigger2 is the fallback and draws itself from the bar's color, stroke
 * and withoutControl settings. VideoEndDownloadTrigger is a rounded button that starts a download
 * or opens a page on tap and reports the click.
 */
package cn.privenex.sdk.ui.json2view.view.view.overrideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.click.ClickBehaviorConfig;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.download.DownloadEntity;
import cn.privenex.sdk.download.InstallMan;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.ui.download.LandPageDownloadTrigger;
import cn.privenex.sdk.ui.download.pushview.ProgressInciteGameView;
import cn.privenex.sdk.ui.download.pushview.ProgressPushView10;
import cn.privenex.sdk.ui.download.pushview.ProgressPushView9;
import cn.privenex.sdk.ui.download.pushview.ProgressTaskCenterView;
import cn.privenex.sdk.ui.download.trigger.BannerDownloadTrigger;
import cn.privenex.sdk.ui.download.trigger.DownloadPageProgressTrigger;
import cn.privenex.sdk.ui.download.trigger.DownloadPageWithCountDownProgressTrigger;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger2;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger4;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger5;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger6;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTrigger7;
import cn.privenex.sdk.ui.download.trigger.DownloadProgressTriggerIcon;
import cn.privenex.sdk.ui.download.trigger.DownloadTrigger;
import cn.privenex.sdk.ui.download.trigger.InciteDownloadDialogTrigger;
import cn.privenex.sdk.ui.download.trigger.VideoLandDownloadTrigger;
import cn.privenex.sdk.ui.json2view.eventlistener.ClickListenerFactory;
import cn.privenex.sdk.ui.json2view.eventlistener.ClickType;
import cn.privenex.sdk.ui.json2view.view.utils.VideoTraceReportHelper;
import cn.privenex.sdk.utils.ColorUitls;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * All setters must run before downLoadInit, because the trigger copies style, triggerProperty,
 * defaultText, textSize and textStyleBold while it is being built; changing them afterwards does
 * not affect a trigger that already exists.
 */
public class DownloadBar2 extends DownloadBar {
    /**
     * These constants are compared with style in initDownloadTrigger. Some styles are matched as
     * literals instead ("4.0", "4.1", "4.2", "4.4", "4.5", "caidan", "dsp_api").
     */
    public static final String STYLE_BANNER = "banner";
    public static final String STYLE_DOWNLOAD_PAGE = "download_page";
    public static final String STYLE_DOWNLOAD_PAGE_WITH_COUNTDOWN = "download_page_with_countdown";
    public static final String STYLE_LAND_PAGE = "land_page";
    public static final String STYLE_INCITE_DOWNLOAD_DIALOG = "incite_download_dialog";
    public static final String STYLE_COMMON_VIDEO_FULLSCREEN = "common_video_fullscreen";
    public static final String STYLE_INCITE_GAME = "incite_game";
    public static final String STYLE_TASK_CENTER = "task_center";
    public static final String STYLE_LANDPAGE_DOWNLOAD = "land_page_download";
    public static final String STYLE_SHORT_VIDEO = "short_video";
    public static final String STYLE_VIDEO_END = "video_end";
    AdsObject adsObject;
    String style;
    /**
     * May stay null. Most init helpers replace a null with a new TriggerProperty and store it
     * here, so later helpers reuse the same object, including any maps already written into it.
     */
    DownloadTrigger.TriggerProperty triggerProperty;
    /**
     * Called by DownloadTrigger2 after the base click handling has finished.
     */
    TriggerClickCallBack triggerClickCallBack;

    public TriggerClickCallBack getTriggerClickCallBack() {
        return triggerClickCallBack;
    }

    public void setTriggerClickCallBack(TriggerClickCallBack triggerClickCallBack) {
        this.triggerClickCallBack = triggerClickCallBack;
    }

    /**
     * The fallback trigger receives this only when it is non-empty, but the "4.0" and
     * incite-dialog helpers copy it into triggerProperty even when it is null.
     */
    private String defaultText;

    public void setTriggerProperty(DownloadTrigger.TriggerProperty triggerProperty) {
        this.triggerProperty = triggerProperty;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public DownloadBar2(Context context) {
        super(context);
    }

    public AdsObject getAdsObject() {
        return adsObject;
    }

    public DownloadBar2 setAdsObject(AdsObject adsObject) {
        this.adsObject = adsObject;
        return this;
    }

    public DownloadBar2 setStyle(String style) {
        this.style = style;
        return this;
    }

    /**
     * Passed to VideoEndDownloadTrigger, where it changes the button colors and the click report
     * fields.
     */
    private String mPageType = "";

    /**
     * The color string is later given to Color.parseColor, so it must be in a form that method
     * accepts, such as "#RRGGBB". stroke selects between an outlined STROKE paint and a filled
     * FILL paint.
     */
    public void setControlAndTextColor(String color, boolean stroke) {
        controlColor = color;
        this.stroke = stroke;
    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }

    /**
     * Used only by the fallback trigger, and only when style is empty.
     */
    public void setWithoutControl(boolean withoutControl) {
        this.withoutControl = withoutControl;
    }

    /**
     * Writes the base field that the fallback and video_end triggers copy. The
     * common_video_fullscreen trigger ignores it and uses 16.
     */
    public void setTextSize(int textSize) {
        super.textSize = textSize;
    }

    public void setTextStyleBold(boolean textStyleBold) {
        this.textStyleBold = textStyleBold;
    }

    boolean textStyleBold = true;
    boolean withoutControl = false;
    boolean stroke = false;

    /**
     * Uses the adsObject field, so setAdsObject must be called first.
     */
    public void downLoadInit() {
        DownloadBarInit(adsObject);
    }

    /**
     * Checks run from top to bottom and the first match wins. For example, style "4.1" reaches
     * initDownloadTrigger2, while an unknown or null style reaches the fallback at the end.
     * Factory branches use the parameter adsObject, but the init helpers and DownloadTrigger2.init
     * read the field; the two are the same object only when the call comes from downLoadInit.
     */
    @Override
    public void initDownloadTrigger(AdsObject adsObject) {
        if ("4.5".equals(style)) {
            downloadTrigger = DownloadProgressTrigger5.create(getContext(), triggerProperty, this, adsObject);
        } else if ("4.4".equals(style)) {
            initDownloadProgressTrigger4();
        } else if ("4.0".equals(style)) {
            initDownloadProgressTrigger();
        } else if ("4.1".equals(style) || "4.2".equals(style)) {
            initDownloadTrigger2();
        } else if ("caidan".equals(style)) {
            downloadTrigger = DownloadProgressTriggerIcon.create(getContext(), triggerProperty, this, adsObject);
        } else if (String.valueOf(style).equals(STYLE_VIDEO_END)) {
            initVideoEndDownloadTrigger();
        } else if (String.valueOf(style).equals(STYLE_COMMON_VIDEO_FULLSCREEN)) {
            initCommonVideoFullScreen();
        } else if (STYLE_INCITE_GAME.equals(style)) {
            downloadTrigger = DownloadProgressTrigger6.create(
                    getContext(), triggerProperty, this, adsObject, new ProgressInciteGameView(getContext()));
        } else if (STYLE_TASK_CENTER.equals(style)) {
            downloadTrigger = DownloadProgressTrigger6.create(getContext(), triggerProperty, this,
                    adsObject, new ProgressTaskCenterView(getContext()));
        } else if (STYLE_INCITE_DOWNLOAD_DIALOG.equals(style)) {
            initInciteDownloadDialog();
        } else if (STYLE_LAND_PAGE.equals(style)) {
            initLandPageDownloadProgress();
        } else if (STYLE_BANNER.equals(style)) {
            initBanner();
        } else if (STYLE_DOWNLOAD_PAGE.equals(style)) {
            initDownloadPage();
        } else if ("dsp_api".equals(style)) {
            downloadTrigger = DownloadProgressTrigger7.create(
                    getContext(), triggerProperty, this, adsObject, new ProgressPushView9(getContext()));
        } else if (STYLE_DOWNLOAD_PAGE_WITH_COUNTDOWN.equals(style)) {
            initDownloadPageWithCountdown();
        } else if (TextUtils.equals(STYLE_LANDPAGE_DOWNLOAD, style)
                && (adsObject.hasExpFeature("100178")
                || adsObject.hasExpFeature("100187"))) {
            // land_page_download without either experiment feature matches no branch here and
            // falls to the fallback trigger at the end.
            initVideoLandDownloadProgress();
        } else if (TextUtils.equals(STYLE_SHORT_VIDEO, style)) {
            downloadTrigger = DownloadProgressTrigger6.create(
                    getContext(), triggerProperty, this, adsObject, new ProgressPushView10(getContext()));
        } else {
            // In the fallback, textSize, bold and the default text are set before init() because
            // init builds the button from them. With a null style the trigger's own style stays
            // empty, which switches it to drawing from the bar's own colors.
            downloadTrigger = new DownloadTrigger2(getContext());
            downloadTrigger.textSize = textSize;
            downloadTrigger.textStyleBold = textStyleBold;
            downloadTrigger.setmDownloadBar(this);
            if (!TextUtils.isEmpty(defaultText)) {
                downloadTrigger.setDefaultText(defaultText);
            }
            ((DownloadTrigger2) downloadTrigger).setmAdsObject(adsObject);
            ((DownloadTrigger2) downloadTrigger).setStyle(style);
            ((DownloadTrigger2) downloadTrigger).init();
        }
        // Each axis of the child copies WRAP_CONTENT from this bar; any other value becomes
        // MATCH_PARENT. For example, a bar that is 200px wide with wrap_content height gets a
        // child that is MATCH_PARENT wide and WRAP_CONTENT tall. This bar must already have layout
        // params when this code runs.
        final ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
        final int width = parentLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ?
                ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = parentLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ?
                ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each call adds another child, so running initialization twice leaves two triggers in the
        // bar.
        addView(downloadTrigger, params);
    }

    /**
     * This trigger gets the ad and the bar through its constructor and needs no triggerProperty or
     * separate init call.
     */
    private void initDownloadPageWithCountdown() {
        downloadTrigger = new DownloadPageWithCountDownProgressTrigger(getContext(), adsObject, this);
    }

    /**
     * Property, bar and ad are attached before init so that the trigger can build its views from
     * them.
     */
    private void initDownloadPage() {
        downloadTrigger = new DownloadPageProgressTrigger(getContext());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }

    /**
     * The banner label map replaces any indicator map already set on triggerProperty, including
     * one supplied by the caller. The Running entry "%d%%" follows Java format syntax, so a
     * progress of 42 would render as "42%".
     */
    private void initBanner() {
        downloadTrigger = new BannerDownloadTrigger(getContext());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        Map<IProgressIndicator.ProgressIndicatorState, String> map = new FactoryUtils.MapFactory<IProgressIndicator.ProgressIndicatorState, String>()
                .append(IProgressIndicator.ProgressIndicatorState.Pending, "立即下载")
                .append(IProgressIndicator.ProgressIndicatorState.Running, "%d%%")
                .append(IProgressIndicator.ProgressIndicatorState.Finished, "立即安装")
                .append(IProgressIndicator.ProgressIndicatorState.Error, "重试")
                .append(IProgressIndicator.ProgressIndicatorState.Pause, "继续下载")
                .append(IProgressIndicator.ProgressIndicatorState.Installed, "立即打开")
                .append(IProgressIndicator.ProgressIndicatorState.Canceled, "立即下载")
                .getMap();
        triggerProperty.setIndicatorMap(map);
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }

    private void initLandPageDownloadProgress() {
        // The delay comes from the ad's experiment features; see getDownloadDelayTime.
        downloadTrigger = new LandPageDownloadTrigger(getContext(), getDownloadDelayTime());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }

    /**
     * Unlike the banner helper, this keeps any indicator map the caller set and only overrides the
     * default text.
     */
    private void initInciteDownloadDialog() {
        downloadTrigger = new InciteDownloadDialogTrigger(getContext());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        triggerProperty.setDefaultText(defaultText);
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }

    /**
     * init runs before setPageType here, so the "detail_bottom" color swap inside init never fires
     * for this style. The page type only affects click reports. Compare
     * initVideoEndDownloadTrigger, which sets the page type first.
     */
    private void initCommonVideoFullScreen() {
        downloadTrigger = new VideoEndDownloadTrigger(getContext(), Color.parseColor("#764412"), Color.parseColor("#FFDB00"));
        downloadTrigger.textSize = 16;
        downloadTrigger.setmDownloadBar(this);
        downloadTrigger.init(getContext(), adsObject);
        ((VideoEndDownloadTrigger) downloadTrigger).setPageType(mPageType);
    }

    private void initDownloadProgressTrigger4() {
        downloadTrigger = DownloadProgressTrigger4.create(getContext(), triggerProperty, this, adsObject);
    }

    private void initVideoEndDownloadTrigger() {
        // A textColor of -1 is the int value of Color.WHITE.
        downloadTrigger = new VideoEndDownloadTrigger(getContext(), -1, Color.parseColor("#00C882"));
        downloadTrigger.textSize = textSize;
        downloadTrigger.setmDownloadBar(this);
        ((VideoEndDownloadTrigger) downloadTrigger).setPageType(mPageType);
        downloadTrigger.init(getContext(), adsObject);
    }

    private void initVideoLandDownloadProgress() {
        // The page type is always "detail_bottom" here, whatever the bar's mPageType holds.
        downloadTrigger = new VideoLandDownloadTrigger(getContext(), this);
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        ((VideoLandDownloadTrigger) downloadTrigger).setPageType("detail_bottom");
        downloadTrigger.init(getContext(), adsObject);
    }

    /**
     * Only "4.1" and "4.2" reach this method. Each sets a per-state label map and a raw icon map
     * that holds an entry for Pending only.
     */
    private void initDownloadTrigger2() {
        downloadTrigger = new DownloadProgressTrigger2(getContext());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        if ("4.1".equals(style)) {
            Map<IProgressIndicator.ProgressIndicatorState, String> map = new FactoryUtils.MapFactory<IProgressIndicator.ProgressIndicatorState, String>()
                    .append(IProgressIndicator.ProgressIndicatorState.Pending, "立即下载")
                    .append(IProgressIndicator.ProgressIndicatorState.Running, "已下载%d%%")
                    .append(IProgressIndicator.ProgressIndicatorState.Finished, "立即安装")
                    .append(IProgressIndicator.ProgressIndicatorState.Error, "重试")
                    .append(IProgressIndicator.ProgressIndicatorState.Pause, "继续下载")
                    .append(IProgressIndicator.ProgressIndicatorState.Installed, "立即体验")
                    .append(IProgressIndicator.ProgressIndicatorState.Canceled, "立即下载")
                    .getMap();
            Map srcMap = new FactoryUtils.MapFactory<>()
                    .append(IProgressIndicator.ProgressIndicatorState.Pending, ApiConstants.getInstance().icon_json2view_download)
                    .getMap();
            triggerProperty.setIndicatorMap(map);
            triggerProperty.setSrcMap(srcMap);
        } else if ("4.2".equals(style)) {
            Map<IProgressIndicator.ProgressIndicatorState, String> map = new FactoryUtils.MapFactory<IProgressIndicator.ProgressIndicatorState, String>()
                    .append(IProgressIndicator.ProgressIndicatorState.Pending, "下载")
                    .append(IProgressIndicator.ProgressIndicatorState.Running, "%d%%")
                    .append(IProgressIndicator.ProgressIndicatorState.Finished, "安装")
                    .append(IProgressIndicator.ProgressIndicatorState.Error, "重试")
                    .append(IProgressIndicator.ProgressIndicatorState.Pause, "继续")
                    .append(IProgressIndicator.ProgressIndicatorState.Installed, "打开")
                    .append(IProgressIndicator.ProgressIndicatorState.Canceled, "下载")
                    .getMap();

            Map srcMap = new FactoryUtils.MapFactory<>()
                    .append(IProgressIndicator.ProgressIndicatorState.Pending, ApiConstants.getInstance().icon_json2view_video_download)
                    .getMap();
            triggerProperty.setIndicatorMap(map);
            triggerProperty.setSrcMap(srcMap);
        }
        ((DownloadProgressTrigger2) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger2) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }


    /**
     * Used by style "4.0". It keeps any caller-supplied maps on triggerProperty and overrides only
     * the default text.
     */
    private void initDownloadProgressTrigger() {
        downloadTrigger = new DownloadProgressTrigger(getContext());
        if (triggerProperty == null) {
            triggerProperty = new DownloadTrigger.TriggerProperty();
        }
        triggerProperty.setDefaultText(defaultText);
        ((DownloadProgressTrigger) downloadTrigger).setTriggerProperty(triggerProperty);
        downloadTrigger.setmDownloadBar(this);
        ((DownloadProgressTrigger) downloadTrigger).setmAdsObject(adsObject);
        downloadTrigger.init(getContext(), adsObject);
    }

    /**
     * An empty override, so no signal setup runs for this bar.
     */
    @Override
    public void initSignal(AdsObject adsObject) {
    }

    /**
     * An inner class that reads the enclosing bar's controlColor, stroke, withoutControl,
     * adsObject and triggerClickCallBack on every draw and click. An empty style selects drawing
     * from the bar's settings; a non-empty style selects one of the named presets in init.
     */
    class DownloadTrigger2 extends DownloadTrigger {
        String style;

        public DownloadTrigger2(Context context) {
            super(context);
        }

        public AdsObject getmAdsObject() {
            return mAdsObject;
        }

        public void setmAdsObject(AdsObject mAdsObject) {
            this.mAdsObject = mAdsObject;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        /**
         * Binds to the bar's adsObject field, not to any ad passed to initDownloadTrigger.
         */
        public void init() {
            init(getContext(), DownloadBar2.this.adsObject);
        }

        @Override
        protected void setGravity() {
            setGravity(Gravity.CENTER);
        }

        /**
         * With an empty style the base background is skipped, and the background comes only from
         * the fillBackground override below.
         */
        @Override
        protected void setTriggerBackground(Context context, Paint.Style style, int color) {
            if (hasStyle()) {
                super.setTriggerBackground(context, style, color);
            }

        }

        /**
         * With an empty style the passed-in color is ignored and the bar's controlColor is
         * returned instead.
         */
        @Override
        protected int getControlColor(int color, Paint.Style style) {
            if (hasStyle()) {
                return super.getControlColor(color, style);
            } else {
                return Color.parseColor(DownloadBar2.this.controlColor);
            }
        }

        private boolean hasStyle() {
            return !TextUtils.isEmpty(style);
        }

        /**
         * Three cases: with a style, the base handles it unchanged; with no style but a bar color,
         * the bar's color and stroke/fill choice replace the arguments; with neither, the
         * arguments pass through unchanged.
         */
        @Override
        protected void fillBackground(Context context, AdsObject adsObject, int color, Paint.Style style) {
            if (hasStyle()) {
                super.fillBackground(context, adsObject, color, style);
            } else {
                if (!TextUtils.isEmpty(DownloadBar2.this.controlColor)) {
                    int mcolor = Color.parseColor(DownloadBar2.this.controlColor);
                    super.fillBackground(context, adsObject, mcolor, DownloadBar2.this.stroke ? Paint.Style.STROKE : Paint.Style.FILL);
                } else {
                    super.fillBackground(context, adsObject, color, style);
                }

            }

        }

        /**
         * Ads with interaction type 1 get a fixed hint label. If there is no native material, the
         * exception is printed and the base hint is used.
         */
        @Override
        protected String getInitHintText(AdsObject adsObject) {
            try {
                if (adsObject.getNativeMaterial().getInteractionType() == 1) {
                    return getInitHintText(adsObject, "点击查看");
                }
            } catch (NoSuchMaterialException e) {
                e.printStackTrace();
            }
            return super.getInitHintText(adsObject);
        }

        /**
         * A new mDownBtn container is created on every call. "smallSpaceStyle" and "nondialog" use
         * the bar's controlColor, while the other presets use their own colors.
         */
        @Override
        public void init(Context context, AdsObject adsObject) {
            mDownBtn = new LinearLayout(context);
            mDownBtn.setGravity(Gravity.CENTER);

            if (hasStyle()) {
                switch (style) {
                    case "blueGradient":
                        blueGradientBg(context, adsObject);
                        break;
                    case "longTrigger":
                        longTrigger(context, adsObject, ColorUitls.colorParse(0x5bad65));
                        break;
                    case "longTriggerCoinText":
                        longTriggerCoinText(context, adsObject, ColorUitls.colorParse(0x5bad65));
                        break;
                    case "smallSpaceStyle":
                        defaultStyle(context, adsObject, Color.parseColor(DownloadBar2.this.controlColor));
                        break;
                    case "nondialog":
                        nondialogStyle(context, adsObject, Color.parseColor(DownloadBar2.this.controlColor));
                        break;
                    default:
                        defaultStyle(context, adsObject);
                        break;
                }
            } else {
                // With no style, withoutControl chooses the variant without a control; otherwise
                // the background is filled with the bar's color in STROKE or FILL mode.
                if (DownloadBar2.this.withoutControl) {
                    withoutControl(context, adsObject, Color.parseColor(DownloadBar2.this.controlColor), DownloadBar2.this.stroke ? Paint.Style.STROKE : Paint.Style.FILL);
                } else {
                    fillBackground(context, adsObject, Color.parseColor(DownloadBar2.this.controlColor), DownloadBar2.this.stroke ? Paint.Style.STROKE : Paint.Style.FILL);
                }
            }
            // After the button is built, the control is hidden for interaction type 1, the same
            // case that gets the fixed hint in getInitHintText.
            try {
                if (adsObject.getNativeMaterial().getInteractionType() == 1) {
                    if (mControl != null) {
                        mControl.setVisibility(GONE);
                    }
                }
            } catch (NoSuchMaterialException e) {
                e.printStackTrace();
            }
        }

        /**
         * The base click runs first, and the bar's callback is notified afterwards.
         */
        @Override
        public void performTriggerClick() {
            super.performTriggerClick();
            if (triggerClickCallBack != null) {
                triggerClickCallBack.clicked();
            }

        }
    }

    /**
     * Being static, this class cannot reach the bar's fields. triggerClickCallBack inside it
     * therefore resolves to a member inherited from DownloadTrigger, and textSize comes from the
     * trigger itself.
     */
    static class VideoEndDownloadTrigger extends DownloadTrigger {
        private RoundRectButton downBtn;
        private int textColor;
        private int fillColor;
        private String mDefaultContent = "立即下载";
        /**
         * Time of the last accepted tap in milliseconds, used for the 1.5 second debounce in
         * onTouchEvent.
         */
        long lastClickTime = 0;
        private String mPageType = "";

        public VideoEndDownloadTrigger(Context context, int textColor, int fillColor) {
            super(context);
            this.textColor = textColor;
            this.fillColor = fillColor;
        }

        public void setPageType(String pageType) {
            this.mPageType = pageType;
        }

        /**
         * DSP ads return false, so the touch passes through without being consumed. Every other
         * event is consumed, but only ACTION_UP triggers a click. For example, after a click at
         * t=1000, a tap at t=2000 is ignored because 1000 < 1500, while a tap at t=2600 is
         * accepted.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mAdsObject != null && mAdsObject.isDspAd()) {
                return false;
            }
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // ignore repeated taps within 1.5 seconds
                        if (System.currentTimeMillis() - lastClickTime >= 1500L) {
                            lastClickTime = System.currentTimeMillis();
                            performTriggerClick();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is reported, and the method still returns true below, so the event
                // counts as consumed.
                BugMan.asyncReportException(this, "exp_DownloadBar2_onTouchEvent", String.valueOf(e.getMessage()), e);
            }
            return true;
        }

        /**
         * Order matters here. The callback fires and the click is reported before anything else.
         * If the deep link is handled, the method returns early and no video event is sent.
         */
        @Override
        public void performTriggerClick() {
            try {
                if (triggerClickCallBack != null) {
                    triggerClickCallBack.clicked();
                }
                if (mAdsObject != null) {
                    mAdsObject.onClickedReport();

                    if (ClickBehaviorConfig.handleDeepLink(getContext(), mAdsObject)) {
                        return;
                    }

                    String actionType = "page";
                    // Interaction type 2 starts a download and reuses an InstallMan already cached
                    // in DownloadBar.installMans under the ad's download key, so that an existing
                    // download can be picked up. Any other type opens a follow flow when the ad's
                    // stash has a "wx_name", and a web page otherwise.
                    if (mAdsObject.native_material.interaction_type == 2) {
                        canPause = true;
                        InstallMan installMan = DownloadBar.installMans.get(mAdsObject.getDownloadKey());
                        if (installMan != null) {
                            mAdsObject.setInstallMan(installMan);
                        }
                        mAdsObject.doStartDownload(getContext().getApplicationContext(), mDownloadBar);
                        actionType = "download";

                    } else {
                        String wxName = mAdsObject.getStash("wx_name", "");
                        if (!TextUtils.isEmpty(wxName)) {
                            actionType = "wx";
                            Preconditions.requireNonNull(ClickListenerFactory.createListenerByClickType(ClickType.type_addwx, getContext(), mAdsObject)).onClick(mDownBtn);
                        } else {
                            Preconditions.requireNonNull(ClickListenerFactory.createListenerByClickType(ClickType.type_jumpH5, getContext(), mAdsObject)).onClick(mDownBtn);
                        }

                    }
                    String op1 = "REPORT_VIDEO_ENDVIEW_ACTION_CLICK";
                    // For "detail_bottom" the first click reports the detail-bottom op1 with page
                    // type "LandPage", because mPageType is rewritten before reportEvent runs.
                    // Later clicks then send the default op1 with "LandPage".
                    if (String.valueOf(mPageType).equals("detail_bottom")) {
                        op1 = "REPORT_VIDEO_DETAIL_BOTTOM_CLICK";
                        mPageType = "LandPage";
                    }
                    reportEvent(op1, actionType);
                }
            } catch (Exception e) {

            }

        }

        /**
         * The "detail_bottom" check only works if setPageType was called before init. Only
         * interaction type 2 keeps the default download label; other ads get a follow label when
         * "wx_name" is set, or a details label when it is not.
         */
        @Override
        public void init(Context context, AdsObject adsObject) {
            this.mAdsObject = adsObject;
            if (String.valueOf(mPageType).equals("detail_bottom")) {
                fillColor = Color.parseColor("#FFDB00");
                textColor = Color.parseColor("#764412");
            }
            downBtn = new RoundRectButton.Build(context).textSize(textSize).textColor(textColor)
                    .fillColor(fillColor).radius(0.1f).build();
            downBtn.setGravity(Gravity.CENTER);
            String wxName = adsObject.getStash("wx_name", "");
            if (adsObject.native_material.interaction_type != 2) {
                if (!TextUtils.isEmpty(wxName)) {
                    mDefaultContent = "立即关注";
                } else {
                    mDefaultContent = "查看详情";
                }
            }

            downBtn.setText(mDefaultContent);
            LinearLayout.LayoutParams btnPatams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(downBtn, btnPatams);
        }

        /**
         * Each known status sets a fixed label on the button. Running shows the raw progress, so
         * 37 becomes "37%". Unlisted statuses leave the current text unchanged. The method
         * requires init to have created downBtn.
         */
        @Override
        public synchronized void UpdateProgress(int status, int Progress) {
            switch (status) {
                case DownloadEntity.STATUS_INSTALLED:
                    downBtn.setText("立即体验");
                    break;
                case DownloadEntity.STATUS_ERROR:
                    // 下载失败
                    downBtn.setText("下载失败");
                    break;
                case DownloadEntity.STATUS_FINISHED:
                    downBtn.setText("立即安装");
                    break;
                case 55995:
                    // 立即下载
                    downBtn.setText("立即下载");
                    break;
                case DownloadEntity.STATUS_PENDING:
                    // 立即下载
                    downBtn.setText("立即下载");
                    break;
                case DownloadEntity.STATUS_PAUSE:
                    // 继续下载
                    downBtn.setText("继续下载");
                    break;
                case DownloadEntity.STATUS_RUNNING:
                    downBtn.setText(Progress + "%");
                    break;
                default:
            }
        }

        /**
         * Sends the page type as it stands at this moment, which for a first "detail_bottom" click
         * is already "LandPage".
         */
        private void reportEvent(String op1, String actionType) {
            Map<String, String> data = new HashMap<>();
            data.put("opt_pageType", mPageType);
            data.put("opt_actionType", actionType);
            data.put("op1", op1);
            VideoTraceReportHelper.reportEvent(getContext(), mAdsObject, data);
        }


    }

    /**
     * The first matching feature wins, in the order shown: 3000, 5000, then 10000 ms. A null ad,
     * or an ad with none of these features, gives 0.
     */
    private long getDownloadDelayTime() {
        long t = 0;
        if (adsObject != null) {
            if (adsObject.hasExpFeature("100166")) {
                t = 3000;
            } else if (adsObject.hasExpFeature("100167")) {
                t = 5000;
            } else if (adsObject.hasExpFeature("100168")) {
                t = 10000;
            }
        }
        return t;
    }

    /**
     * Implemented by callers that want to be told when the trigger is clicked.
     */
    public interface TriggerClickCallBack {
        void clicked();
    }

    /**
     * Only download ads (interaction type 2) get a gray 11sp label showing the app name. For every
     * other ad this returns null, so callers must handle a null view.
     */
    @Override
    public View removeAppName() {
        if (adsObject.getInteractionType() == 2) {
            String appName = adsObject.getAppName();
            ExTextView textView = new ExTextView(getContext());
            textView.setText(appName);
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#999999"));
            return textView;
        } else {
            return null;
        }

    }

}
