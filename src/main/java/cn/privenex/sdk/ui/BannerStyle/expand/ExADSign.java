/*
 * Builds the small view that marks content as an ad, choosing its look from a numeric style id.
 * getSignView reduces the id to its last four digits and dispatches to one private or protected
 * builder per style, and any id without a case gets the plain gray text sign. Each builder creates
 * a fresh tree of ExTextView, RoundRectButton and ImageView children inside a RelativeLayout or
 * LinearLayout, reading the AdsObject for the app name, logo, source mark or native material where
 * a style needs them. No state lives between calls: view ids are local to the container they are
 * set in. timeAndClose is the one builder here that sets a click listener; a failing builder is
 * reported and replaced by the plain sign.
 */
package cn.privenex.sdk.ui.BannerStyle.expand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.privenex.bridge.view.ILotAdBannerProxy;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.imageloader.RoundImageTransformation;
import cn.privenex.sdk.common.ui.ADCloseView;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.BannerStyle.ADSign;
import cn.privenex.sdk.ui.BannerStyle.ClosePopWindow;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Random;

/**
 * 广告标识
 */

public class ExADSign extends ADSign {

    /**
     * 简单
     */
    public static final int ADSIGN_STYLE_SIMPLE = 100;
    /**
     * 外边框
     */
    public static final int ADSIGN_STYLE_OUTFRAME = 101;
    /**
     * 圆点
     */
    public static final int ADSIGN_STYLE_DOT = 111;
    /**
     * 热门消息
     */
    public static final int ADSIGN_STYLE_HOT_MSG = 112;
    /**
     * Rendered by hotMsgClose, which shows the red hot tag and the gray label but leaves out the
     * right-aligned ad text that style 112 adds.
     */
    public static final int ADSIGN_STYLE_HOT_MSG_CLOSE = 109;

    /**
     * 蓝色背景
     */
    public static final int ADSIGN_STYLE_BLUE_BG = 113;

    /**
     * 灰色背景
     */
    public static final int ADSIGN_STYLE_GRAY_BG = 114;

    /**
     * 时间以及关闭
     */
    public static final int ADSIGN_STYLE_TIME_CLOSE = 115;

    /***
     * 城市地理位置
     */
    public static final int ADSIGN_STYLE_CITY = 119;
    /***
     * 手机型号
     */
    public static final int ADSIGN_STYLE_PHONE_TYPE = 120;
    /**
     * 城市地理位置
     */
    public static final int ADSIGN_STYLE_CITY_GRAY_BG = 121;

    /***
     * 手机型号
     */
    public static final int ADSIGN_STYLE_PHONE_TYPE_GRAY_BG = 122;

    /**
     * 淘宝精选
     */
    public static final int ADSIGN_STYLE_TAOBAO = 125;

    //金币
    public static final int ADSIGN_STYLE_COIN = 127;
    /**
     * The fade variants sit a multiple of 1000 above the simple id 100 or the frame id 101; in
     * getSignView the simple fade ids 1100, 2100, 3100, 4100 and 5100 all produce the same
     * light-gray text.
     */
    public static final int ADSIGN_STYLE_SIMPLEFADE30 = 2100;
    /**
     * 圆边框（Round Frame）
     */
    public static final int ADSIGN_STYLE_OUTFRAMEFADE30 = 2101;
    public static final int ADSIGN_STYLE_SIMPLEFADE50 = 3100;
    //圆边框（Round Frame）
    public static final int ADSIGN_STYLE_OUTFRAMEFADE50 = 3101;
    public static final int ADSIGN_STYLE_SIMPLEFADE70 = 4100;
    //圆边框（Round Frame）
    public static final int ADSIGN_STYLE_OUTFRAMEFADE70 = 4101;
    public static final int ADSIGN_STYLE_SIMPLEFADE10 = 5100;
    //圆边框（Round Frame）
    public static final int ADSIGN_STYLE_OUTFRAMEFADE10 = 5101;
    public static final int ADSIGN_STYLE_SIMPLEFADE = 1100;
    //圆边框（Round Frame）
    public static final int ADSIGN_STYLE_OUTFRAMEFADE = 1101;

    // 圆边框（Round Frame）
    public static final int ADSIGN_STYLE_OUTFRAMEFADE90 = 6101;
    /**
     * Has no case in getSignView, so it renders through the default branch as the plain simple
     * sign.
     */
    public static final int ADSIGN_STYLE_SIMPLEFADE_CPC = 1110;

    /**
     * The three RTL ids 150, 1150 and 3150 share SimpleSignalRtl, so their output does not differ.
     */
    public static final int ADSIGN_STYLE_SIMPLE_RTL = 150;
    public static final int ADSIGN_STYLE_SIMPLE_RTL_FADE10 = 1150;

    public static final int ADSIGN_STYLE_SIMPLE_RTL_FADE30 = 3150;

    /**
     * Neither coin id has a case in getSignView, so both fall to the simple sign, as does 127.
     */
    public static final int ADSIGN_STYLE_COIN_IMMEDIATE = 1127;
    public static final int ADSIGN_STYLE_COIN_TOAST = 2127;


    /**
     * Of the app-name ids, 131 gets the name-plus-ad-text row; 137 and 140 through 143 all get the
     * icon, name and ad-text layout.
     */
    public static final int ADSIGN_STYLE_APPNAME = 131;
    public static final int ADSIGN_STYLE_VIDEO_TAG = 136;
    public static final int ADSIGN_STYLE_VIDEO_ICON = 135;
    public static final int ADSIGN_STYLE_VIDEO_APPNAME = 137;
    /**
     * 132 matches no case in getSignView and therefore renders as the simple sign.
     */
    public static final int ADSING_STYLE_APPNAME_FRIEND = 132;
    public static final int ADSIGN_STYLE_APPNAME_ICON = 140;//应用名称，icon等
    public static final int ADSIGN_STYLE_APPNAME_ICON_TWO = 141;
    public static final int ADSIGN_STYLE_APPNAME_ICON_THREE = 142;
    public static final int ADSIGN_STYLE_APPNAME_ICON_WTB = 143;


    /**
     * Holds no fields, so one instance can serve any number of calls; every builder returns newly
     * created views.
     */
    public ExADSign() {
    }


    /**
     * Passes a null specialSign, so the result is exactly what the four-argument overload builds
     * for the same style id.
     */
    @Override
    public View getSignView(Context mContext, int styleid, AdsObject adsObject) {
        return getSignView(mContext, styleid, adsObject, null);
    }

    /**
     * Each call builds a new view tree and caches nothing, so the caller owns the returned view
     * and must add it to a parent itself.
     */
    @Override
    public View getSignView(Context mContext, int styleid, AdsObject adsObject, View specialSign) {
        try {
            // Keeps the last four decimal digits, the same as styleid % 10000 in Java: 12101
            // becomes 2101 and gets a fade frame sign, 101 stays 101. A negative id stays negative
            // (-12101 gives -2101) and lands in the default case.
            int adsign_style_number = styleid - styleid / 10000 * 10000;
            Log.d("ADSign", "adsign_style_number=" + adsign_style_number);
            // Ids that match no case, such as 127, 119, 120 or 6101's plain partner 6100, fall
            // back to the simple sign.
            switch (adsign_style_number) {
                case ADSIGN_STYLE_OUTFRAME:
                    return OutFrameSignal(mContext, adsObject);
                // Style 1101 calls the context-only overload, so, unlike 2101 through 6101 below,
                // it gets no ad object.
                case ADSIGN_STYLE_OUTFRAMEFADE:
                    return FadeOutFrameSignal(mContext);
                case ADSIGN_STYLE_OUTFRAMEFADE30:
                case ADSIGN_STYLE_OUTFRAMEFADE50:
                case ADSIGN_STYLE_OUTFRAMEFADE70:
                case ADSIGN_STYLE_OUTFRAMEFADE10:
                case ADSIGN_STYLE_OUTFRAMEFADE90:
                    return FadeOutFrameSignal(mContext, adsObject);

                case ADSIGN_STYLE_TAOBAO:
                    return OutFrameTaobaoSignal(mContext, adsObject);
                // Video styles split three ways: 136 builds the tag row with counts, 135 the
                // comment, share and more row, and 137 goes to the app-name-and-icon layout
                // further down.
                case ADSIGN_STYLE_VIDEO_TAG://视频标签
                    return videoTag(mContext, adsObject);

                case ADSIGN_STYLE_DOT:
                    return rectDot(mContext, adsObject);
                case ADSIGN_STYLE_HOT_MSG:
                    return hotMsg(mContext);
                case ADSIGN_STYLE_HOT_MSG_CLOSE:
                    return hotMsgClose(mContext);
                // All five simple fade ids produce the same output, so a change to
                // FadeSimpleSignal affects all of them.
                case ADSIGN_STYLE_SIMPLEFADE30:
                case ADSIGN_STYLE_SIMPLEFADE:
                case ADSIGN_STYLE_SIMPLEFADE10:
                case ADSIGN_STYLE_SIMPLEFADE70:
                case ADSIGN_STYLE_SIMPLEFADE50:
                    return FadeSimpleSignal(mContext);
                case ADSIGN_STYLE_SIMPLE_RTL:
                case ADSIGN_STYLE_SIMPLE_RTL_FADE30:
                case ADSIGN_STYLE_SIMPLE_RTL_FADE10:
                    return SimpleSignalRtl(mContext);

                case ADSIGN_STYLE_BLUE_BG:
                    return blueBg(mContext, adsObject);
                case ADSIGN_STYLE_GRAY_BG:
                    return grayBg(mContext, adsObject);
                case ADSIGN_STYLE_TIME_CLOSE:
                    return timeAndClose(mContext, adsObject);

                case ADSIGN_STYLE_APPNAME:
                    return appname(mContext, adsObject);
                case ADSIGN_STYLE_APPNAME_ICON:
                case ADSIGN_STYLE_APPNAME_ICON_TWO:
                case ADSIGN_STYLE_APPNAME_ICON_THREE:
                case ADSIGN_STYLE_APPNAME_ICON_WTB:
                case ADSIGN_STYLE_VIDEO_APPNAME:
                    // Note the reversed argument order here: the ad object comes first and the
                    // context second.
                    return appNameIcon(adsObject, mContext);
                case ADSIGN_STYLE_VIDEO_ICON:
                    return videoIcon(mContext);

                case ADSIGN_STYLE_SIMPLE:
                default:
                    return SimpleSignal(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(this, "exp_ExADSign_getSignView", e.getMessage(), e);
            try {
                // The retry uses SimpleSignal because it reads nothing from the ad object and so
                // cannot hit the same data error again.
                return SimpleSignal(mContext);
            } catch (Exception e1) {
                e1.printStackTrace();
                BugMan.asyncReportException(this, "exp_ExADSign_getSignView2", e1);
                // Last resort after both attempts fail: a bare View draws nothing, so the sign
                // area stays empty but layout continues.
                return new View(mContext);
            }
        }

    }

    /**
     * 应用图标、应用名称与广告标识
     *
     * @param adsObject
     * @param context
     * @return
     * @throws NoSuchMaterialException
     */
    private View appNameIcon(AdsObject adsObject, Context context) throws NoSuchMaterialException {
        // Falls back to the video tag title only when app_name is null; an empty app_name string
        // is kept, and the row then shows no name.
        String appname = null;
        if (adsObject.getNativeMaterial().app_name != null) {
            appname = adsObject.getNativeMaterial().app_name;
        } else appname = adsObject.getNativeMaterial().ext_video_tag_title;

        // Same null-only fallback for the logo URL; an empty result leaves the icon hidden because
        // of the isEmpty check below.
        String appicon = null;
        if (adsObject.getNativeMaterial().app_logo != null) {
            appicon = adsObject.getNativeMaterial().app_logo;
        } else appicon = adsObject.getNativeMaterial().ext_video_icon_title;


        String adsign = "广告";
        int signColor = Color.parseColor("#999999");
        // The icon carries id 2100, and the name and the ad text both anchor to it; the id only
        // needs to be unique inside this RelativeLayout.
        int labelViewId = 2100;

        RelativeLayout outframe = new RelativeLayout(context);

        //添加图标
        int iconSize = PixelUtils.dp2px(context, 24);
        ImageView icon = new ImageView(context);
        icon.setId(labelViewId);
        // Starts GONE and becomes visible only after a non-empty URL has been handed to the
        // loader, so an ad without a logo takes no icon space.
        icon.setVisibility(View.GONE);
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
        outframe.addView(icon, iconParam);
        if (!TextUtils.isEmpty(appicon)) {
            // Passes half the 24dp icon size, in pixels, as the rounding value for the loaded
            // image.
            ImageLoaderHelper.with().url(appicon).transform(new RoundImageTransformation(0.5f * iconSize)).into(icon);
            icon.setVisibility(View.VISIBLE);
        }


        ExTextView labelView = new ExTextView(context);
        labelView.setText(appname);
        labelView.setTextColor(Color.parseColor("#2D333B"));
        labelView.setTextSize(16);
        RelativeLayout.LayoutParams labelViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The name sits right of the icon, centered vertically, with an 8dp gap from the icon's
        // edge.
        labelViewParam.addRule(RelativeLayout.RIGHT_OF, labelViewId);
        labelViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        labelViewParam.leftMargin = PixelUtils.dp2px(context, 8);
        outframe.addView(labelView, labelViewParam);

        int padding = PixelUtils.dp2px(context, 2);
        ExTextView ad_signal = new ExTextView(context);
        // Alpha 0x55 is 85 of 255, about one third, so the white 11sp ad text sits on a
        // translucent dark strip.
        ad_signal.setBackgroundColor(Color.parseColor("#55000000"));
        ad_signal.setPadding(padding, 0, padding, 0);
        ad_signal.setText(adsign);
        ad_signal.setTextSize(11);
        ad_signal.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the right edge and bottom-aligned with the icon, so the ad text lines up with
        // the icon's lower edge, not with the name.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adParams.addRule(RelativeLayout.ALIGN_BOTTOM, labelViewId);
        outframe.addView(ad_signal, adParams);
        return outframe;
    }

    /**
     * 视频标签
     *
     * @param context
     * @param adsObject
     * @return
     */
    private View videoTag(Context context, AdsObject adsObject) {
        // The wrapper RelativeLayout holds one horizontal LinearLayout with three children: the
        // video tag, the comment count and the minutes-ago text.
        RelativeLayout parentLayout = new RelativeLayout(context);

        LinearLayout imglayout = new LinearLayout(context);
        // A transparent divider shown only between children spaces the three items 12dp apart
        // without margins; its height of 10 is raw pixels, not dp.
        ShapeDrawable solidDrawable = new ShapeDrawable(new RectShape());
        solidDrawable.setIntrinsicWidth(PixelUtils.dp2px(context, 12));
        solidDrawable.setIntrinsicHeight(10);
        Paint paint = solidDrawable.getPaint();
        paint.setColor(Color.TRANSPARENT);
        imglayout.setDividerDrawable(solidDrawable);
        imglayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Blue 10sp rounded tag reading 视频, built with the ad object like the other rounded tags
        // in this file.
        RoundRectButton videoFlag = new RoundRectButton.Build(context).text("视频")
                .adObject(adsObject).textSize(10).textColor(Color.parseColor("#3797FF")).build();
        imglayout.addView(videoFlag, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ExTextView commentNumber = new ExTextView(context);
        commentNumber.setTextSize(11);
        commentNumber.setTextColor(Color.parseColor("#999999"));
        Random random = new Random();

        // nextInt(350) returns 0 to 349, so the count shown ranges from 150 to 499 and is drawn
        // again every time the view is built.
        int commentNumVal = random.nextInt(350) + 150;
        commentNumber.setText(commentNumVal + "评");
        imglayout.addView(commentNumber);

        ExTextView upTimeDate = new ExTextView(context);
        upTimeDate.setTextSize(11);
        // nextInt(59) returns 0 to 58, so the text reads 1 to 59 分钟前.
        int minutesVal = random.nextInt(59) + 1;
        upTimeDate.setText(minutesVal + "分钟前");
        upTimeDate.setTextColor(Color.parseColor("#999999"));
        imglayout.addView(upTimeDate);
        parentLayout.addView(imglayout);
        return parentLayout;
    }


    /**
     * 评论数、分享与更多按钮
     *
     * @param context
     * @return
     */
    private View videoIcon(Context context) {
        // Children are chained left to right with RIGHT_OF. RelativeLayout adds an anchor's
        // rightMargin to the gap after it, so the margins below give 6dp after the comment icon,
        // 24dp after the count and 8dp after the share icon.
        RelativeLayout layouts = new RelativeLayout(context);
        // Every id here must be set before layout so the RIGHT_OF rules can resolve; ids 1001 to
        // 1004 only need to be unique within this container.
        int moreImgId = 1002;
        ImageView moreImg = new ImageView(context);
        moreImg.setId(moreImgId);
        // Icon URLs are the CDN base host from ApiConstants plus a file name, so all three images
        // depend on that host value.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_more_black.png").into(moreImg);

        int imgWidth = PixelUtils.dp2px(context, 25);
        int imgHeight = PixelUtils.dp2px(context, 5);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
        // The more button is the only child anchored to the right; the others chain from the left
        // edge.
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layouts.addView(moreImg, imgParams);

        int commentImgId = 1004;
        ImageView commentImg = new ImageView(context);
        commentImg.setId(commentImgId);
        int commentWidth = PixelUtils.dp2px(context, 21);

        int commentHeight = PixelUtils.dp2px(context, 19);
        RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(commentWidth, commentHeight);
        commentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        commentParams.rightMargin = PixelUtils.dp2px(context, 6);
        commentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_comments_black.png").into(commentImg);
        layouts.addView(commentImg, commentParams);


        ExTextView commentNumber = new ExTextView(context);
        // Same 150 to 499 range as in videoTag, drawn independently for each build.
        commentNumber.setText((new Random().nextInt(350) + 150) + "");
        int commentNumId = 1003;
        commentNumber.setId(commentNumId);
        commentNumber.setTextColor(Color.parseColor("#2E3230"));
        commentNumber.setTextSize(12);
        RelativeLayout.LayoutParams commentNumParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        commentNumParams.addRule(RelativeLayout.RIGHT_OF, commentImgId);
        commentNumParams.rightMargin = PixelUtils.dp2px(context, 24);
        commentNumParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layouts.addView(commentNumber, commentNumParams);

        ImageView shareIcon = new ImageView(context);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_share_black.png").into(shareIcon);
        int shareIconId = 1001;
        shareIcon.setId(shareIconId);

        int shareIconWidth = PixelUtils.dp2px(context, 17);
        RelativeLayout.LayoutParams shareIconParams = new RelativeLayout.LayoutParams(shareIconWidth, shareIconWidth);
        shareIconParams.addRule(RelativeLayout.RIGHT_OF, commentNumId);
        shareIconParams.rightMargin = PixelUtils.dp2px(context, 8);
        shareIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layouts.addView(shareIcon, shareIconParams);

        ExTextView shareText = new ExTextView(context);
        shareText.setText("分享");
        shareText.setTextSize(12);
        shareText.setTextColor(Color.parseColor("#2E3230"));
        RelativeLayout.LayoutParams shareTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shareTextParams.addRule(RelativeLayout.RIGHT_OF, shareIconId);
        shareTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layouts.addView(shareText, shareTextParams);

        return layouts;

    }

    /**
     * 应用名称   广告标识
     *
     * @param context
     * @param adsObject
     * @return
     */
    private View appname(Context context, AdsObject adsObject) {
        // A null app name is shown by TextView as empty text, leaving only the ad text visible.
        String appname = adsObject.getAppName();
        String adsign = "广告";
        int signColor = Color.parseColor("#999999");
        int labelViewId = 2100;

        RelativeLayout outframe = new RelativeLayout(context);

        ExTextView labelView = new ExTextView(context);
        labelView.setText(appname);
        labelView.setId(labelViewId);
        labelView.setTextColor(signColor);
        labelView.setTextSize(11);
        // Added with no layout rules, so the name sits at the container's top-left while the ad
        // text is pinned right.
        outframe.addView(labelView);

        ExTextView ad_signal = new ExTextView(context);
        ad_signal.setText(adsign);
        ad_signal.setTextSize(11);
        ad_signal.setTextColor(signColor);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        outframe.addView(ad_signal, adParams);
        return outframe;

    }

    /**
     * 时间  关闭  广告
     *
     * @param context
     * @param adsObject
     * @return
     */
    private View timeAndClose(Context context, AdsObject adsObject) {
        String adsign = "广告";
        String label = "消息";
        String hot_label = "刚刚";
        int hotViewId = 2000;
        int labelViewId = 2001;
        // Both gaps come from ExStyleConfig in dp and are converted to pixels for this device.
        int labelHotMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_LABEL_MARGIN_RIGHT);
        int hotMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_TAG_MARGIN_RIGHT);
        RelativeLayout outframe = new RelativeLayout(context);
        RelativeLayout.LayoutParams outframeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This right margin belongs to the blue ad tag and, through the label's RIGHT_OF rule,
        // becomes the gap before 消息.
        outframeParams.rightMargin = hotMargin;

        RoundRectButton hotView = new RoundRectButton.Build(context)
                .adObject(adsObject)
                .textColor(Color.parseColor("#2097f3")).build();
        hotView.setText(adsign);
        hotView.setId(hotViewId);
        outframe.addView(hotView, outframeParams);

        ExTextView labelView = new ExTextView(context);
        labelView.setText(label);
        labelView.setTextSize(11);
        labelView.setTextColor(Color.parseColor("#999999"));
        labelView.setId(labelViewId);
        RelativeLayout.LayoutParams labelViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Chain left to right: blue ad tag, then 消息 with labelHotMargin after it, then 刚刚; the
        // close view sits alone at the right edge.
        labelViewParam.addRule(RelativeLayout.RIGHT_OF, hotViewId);
        labelViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        labelViewParam.rightMargin = labelHotMargin;
        outframe.addView(labelView, labelViewParam);

        ExTextView hotText = new ExTextView(context);
        RelativeLayout.LayoutParams hotTextLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        hotText.setText(hot_label);
        hotText.setTextColor(Color.parseColor("#999999"));
        hotText.setTextSize(11);
        hotTextLp.addRule(RelativeLayout.RIGHT_OF, labelViewId);
        outframe.addView(hotText, hotTextLp);

        ADCloseView adCloseView = new ADCloseView(context, adsObject);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        outframe.addView(adCloseView, params);
        // The listener runs at click time, later than getSignView and outside its try block, so an
        // exception here is not turned into the fallback sign.
        adCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is found from the clicked view and cast to View to position the
                // popup; the cast fails at click time if the returned proxy is not a View.
                ILotAdBannerProxy lotAdBanner = AdsObjectHelper.getADBanner(v);
                // Opens a popup titled for choosing a block reason, offering three fixed reasons,
                // and shows it for this ad at the banner with zero offsets.
                new ClosePopWindow.Build(context)
                        .title("选择理由,精准屏蔽")
                        .reasons(new String[]{"看过了", "不喜欢作者内容", "不喜欢该类型文章"})
                        .buttonType(1)
                        .build()
                        .show(context, adsObject, (View) lotAdBanner, 0, 0);
            }
        });
        return outframe;
    }

    /**
     * 灰色背景
     *
     * @param context
     * @param adsObject
     * @return
     */
    private View grayBg(Context context, AdsObject adsObject) {
        String adsign = "广告";

        int adPaddingLeft = PixelUtils.dp2px(context, 5);
        int adPaddingBottom = PixelUtils.dp2px(context, 2);
        // Near-transparent black fill (alpha 0x0F) behind white 9sp text, with 5dp horizontal and
        // 2dp vertical padding.
        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .textColor(Color.WHITE)
                .textSize(9)
                .adObject(adsObject)
                .padding(adPaddingLeft, adPaddingBottom, adPaddingLeft, adPaddingBottom)
                .fillColor(Color.parseColor("#0F000000")).radius(7).build();
        // A non-empty source mark is appended after a space, e.g. source "X" gives "广告 X"; null or
        // empty leaves just 广告.
        String source = adsObject.getSourceMark();
        if (!TextUtils.isEmpty(source)) {
            adsign = adsign + " " + source;
        }
        ad_signal.setText(adsign);
        return ad_signal;
    }

    /**
     * 蓝色背景
     *
     * @param context
     * @param adsObject
     * @return
     */
    private View blueBg(Context context, AdsObject adsObject) {
        // A single filled rounded tag with no wrapper; returned directly, unlike the frame styles
        // that wrap their tag in a LinearLayout.
        String adsign = "广告";
        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .textSize(8)
                .adObject(adsObject)
                .textColor(Color.parseColor("#e2eef7"))
                .fillColor(Color.parseColor("#168fff"))
                .build();
        ad_signal.setText(adsign);
        return ad_signal;

    }

    /**
     * 热门消息，不带广告标识
     *
     * @param context
     * @return
     */
    private View hotMsgClose(Context context) {

        // Same layout as hotMsg minus the right-aligned ad text; the label still gets id 2001
        // though no rule here refers to it.
        String hot_label = "热门";
        String label = "消息";
        int hotViewId = 2000;
        int labelViewId = 2001;
        int hotMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_TAG_MARGIN_RIGHT);
        RelativeLayout outframe = new RelativeLayout(context);
        RelativeLayout.LayoutParams outframeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The hot tag's right margin becomes the gap before 消息 through the label's RIGHT_OF rule.
        outframeParams.rightMargin = hotMargin;
        RoundRectButton hotView = new RoundRectButton.Build(context)
                .strokenColor(Color.RED)
                .textColor(Color.parseColor("#ff5454"))
                .build();
        hotView.setText(hot_label);
        hotView.setId(hotViewId);
        outframe.addView(hotView, outframeParams);

        ExTextView labelView = new ExTextView(context);
        labelView.setText(label);
        labelView.setTextSize(11);
        labelView.setTextColor(Color.parseColor("#999999"));
        labelView.setId(labelViewId);
        RelativeLayout.LayoutParams labelViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelViewParam.addRule(RelativeLayout.RIGHT_OF, hotViewId);
        labelViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        outframe.addView(labelView, labelViewParam);
        return outframe;

    }

    /**
     * 圆点
     *
     * @param adsObject
     * @return
     */
    private View rectDot(Context context, AdsObject adsObject) {
        // A LinearLayout's default orientation is horizontal, so the ad tag and the dot sit side
        // by side.
        LinearLayout outframe = new LinearLayout(context);
        String adsign = "广告";
        String cpc = ".";
        int signColor = Color.parseColor("#999999");
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centering the tag vertically keeps it level with the 12sp dot text beside it.
        adParams.gravity = Gravity.CENTER_VERTICAL;
        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .adObject(adsObject)
                .textColor(signColor).build();
        ad_signal.setText(adsign);
        outframe.addView(ad_signal, adParams);

        ExTextView ad_CPC = new ExTextView(context);
        ad_CPC.setTextColor(signColor);
        ad_CPC.setText(cpc);
        ad_CPC.setTextSize(12);
        LinearLayout.LayoutParams cpcParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The dot keeps a 3dp gap from the tag.
        cpcParam.leftMargin = PixelUtils.dp2px(context, 3);
        outframe.addView(ad_CPC, cpcParam);
        return outframe;
    }


    /**
     * 热门消息
     *
     * @param context
     * @return
     */
    private View hotMsg(Context context) {

        String hot_label = "热门";
        String label = "消息";
        int hotViewId = 2000;
        int labelViewId = 2001;
        int hotMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_TAG_MARGIN_RIGHT);
        RelativeLayout outframe = new RelativeLayout(context);
        RelativeLayout.LayoutParams outframeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        outframeParams.rightMargin = hotMargin;
        RoundRectButton hotView = new RoundRectButton.Build(context)
                .strokenColor(Color.RED)
                .textColor(Color.parseColor("#ff5454"))
                .build();
        hotView.setText(hot_label);
        hotView.setId(hotViewId);
        outframe.addView(hotView, outframeParams);

        ExTextView labelView = new ExTextView(context);
        labelView.setText(label);
        labelView.setTextSize(11);
        labelView.setTextColor(Color.parseColor("#999999"));
        labelView.setId(labelViewId);
        RelativeLayout.LayoutParams labelViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelViewParam.addRule(RelativeLayout.RIGHT_OF, hotViewId);
        labelViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        outframe.addView(labelView, labelViewParam);

        // Unlike hotMsgClose, this adds gray 11sp ad text at the right edge of the container.
        ExTextView tv_adsign = new ExTextView(context);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        String adsign = "广告";
        tv_adsign.setText(adsign);
        tv_adsign.setTextColor(Color.parseColor("#999999"));
        tv_adsign.setTextSize(11);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        outframe.addView(tv_adsign, adParams);
        return outframe;
    }

    /**
     * Also used by getSignView's error path, so it must keep working without any ad data.
     */
    protected View SimpleSignal(Context context) {
        ExTextView ad_signal = new ExTextView(context);
        ad_signal.setText("广告");
        ad_signal.setTextSize(11);
        ad_signal.setTextColor(Color.parseColor("#999999"));
        return ad_signal;
    }


    @Override
    protected View SimpleSignalRtl(Context context) {
        // The trailing space in the text and the right gravity keep the label aligned to the right
        // edge of whatever width the parent gives it.
        ExTextView ad_signal = new ExTextView(context);
        ad_signal.setText("广告 ");
        ad_signal.setTextSize(11);
        ad_signal.setTextColor(Color.parseColor("#999999"));
        ad_signal.setGravity(Gravity.RIGHT);
        return ad_signal;
    }


    @Override
    protected View FadeSimpleSignal(Context context) {
        // Same text and size as SimpleSignal, but light gray instead of #999999.
        ExTextView ad_signal = new ExTextView(context);
        ad_signal.setText("广告");
        int textColor = Color.LTGRAY;
        ad_signal.setTextColor(textColor);
        ad_signal.setTextSize(11);
        return ad_signal;
    }


    protected View OutFrameSignal(Context context, AdsObject adsObject) {
        // Wraps the gray rounded tag in a LinearLayout, so the caller sizes the wrapper rather
        // than the tag.
        LinearLayout outframe = new LinearLayout(context);

        int textColor = Color.parseColor("#999999");
        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .textColor(textColor)
                .adObject(adsObject).build();
        ad_signal.setText("广告");
        outframe.addView(ad_signal);
        return outframe;
    }

    /**
     * Red rounded 淘宝精选 tag at the left, an empty label beside it, and gray ad text pinned right
     * and centered vertically.
     */
    protected View OutFrameTaobaoSignal(Context context, AdsObject adsObject) {
        String hot_label = "淘宝精选";
        String label = "";
        String adsign = "广告";
        int hotViewId = 2000;
        int labelViewId = 2001;

        int hotMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_TAG_MARGIN_RIGHT);
        RelativeLayout.LayoutParams outframeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        outframeParams.rightMargin = hotMargin;
        RelativeLayout outframe = new RelativeLayout(context);
        int textColor = Color.parseColor("#ff5454");
        RoundRectButton hotView = new RoundRectButton.Build(context)
                .textColor(textColor).adObject(adsObject).build();
        hotView.setText(hot_label);
        hotView.setId(hotViewId);
        // The hot tag is added with default parameters, so outframeParams and its margin do not
        // affect this layout.
        outframe.addView(hotView);

        ExTextView labelView = new ExTextView(context);
        labelView.setText(label);
        labelView.setTextSize(11);
        labelView.setTextColor(Color.parseColor("#999999"));
        labelView.setId(labelViewId);
        RelativeLayout.LayoutParams labelViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelViewParam.addRule(RelativeLayout.RIGHT_OF, hotViewId);
        labelViewParam.addRule(RelativeLayout.CENTER_VERTICAL);

        outframe.addView(labelView, labelViewParam);

        ExTextView tv_adsign = new ExTextView(context);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_adsign.setText(adsign);
        tv_adsign.setTextColor(Color.parseColor("#999999"));
        tv_adsign.setTextSize(11);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adParams.addRule(RelativeLayout.CENTER_VERTICAL);

        outframe.addView(tv_adsign, adParams);
        return outframe;
    }

    /**
     * Same structure as OutFrameSignal, but the tag text is light gray.
     */
    protected View FadeOutFrameSignal(Context context, AdsObject adsObject) {
        LinearLayout outframe = new LinearLayout(context);

        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .textColor(Color.LTGRAY).adObject(adsObject).build();
        ad_signal.setText("广告");
        outframe.addView(ad_signal);
        return outframe;
    }


}
