/*
 * Renders image-group banner ads into a LinearLayout host by building one RelativeLayout per ad
 * that stacks a title, a row of images and a sign or download area. drawStyle divides the style
 * code by 10000 and hands the ad to one layout method. Each layout method attaches its container
 * to the host first, then fills it with the title and image urls it reads from the ad's native
 * material. The layout methods use fixed child ids, 1000 for the image group and 1001 for the
 * title, so the sign, label, close and download views can be placed relative to them. A separate
 * static path builds full-screen open-screen frames with images laid over a background template.
 * The inherited pADSign supplies sign views, and a DownloadBar passed as specialSign can give up
 * its trigger or app name to the new layout.
 */
package cn.privenex.sdk.ui.BannerStyle.expand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import cn.privenex.bridge.view.ILotAdBannerProxy;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ADCloseView;
import cn.privenex.sdk.common.ui.BlurBgImageView;
import cn.privenex.sdk.common.ui.ExImageSwitcher;
import cn.privenex.sdk.common.ui.ExImageView;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.BannerStyle.ADSign;
import cn.privenex.sdk.ui.BannerStyle.BannerStyle;
import cn.privenex.sdk.ui.BannerStyle.ClosePopWindow;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.ui.download.trigger.DownloadTrigger;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;
import cn.privenex.sdk.utils.ContainerUtils;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Style renderer for title-plus-image layouts; each instance holds its own list of style codes
 * whose sign loses its 广告 text label, and only the on-right layout reads that list.
 */
public class ExImageGroup extends BannerStyle {

    /**
     * Style codes, all in the 51xxxx range, for which _adsign_on_right_image_style takes the 广告
     * ExTextView out of the sign and shows it on its own at the right edge of the images. The
     * lookup uses contains, so Integer value equality decides membership, not identity.
     */
    private List<Integer> specialStyles;

    /**
     * Fills specialStyles once per instance; the order of entries does not affect the contains
     * lookups that read the list.
     */
    public ExImageGroup(int channelFlag) {
        super(channelFlag);
        specialStyles=new ArrayList<>();
        specialStyles.add(new Integer(510112));
        specialStyles.add(new Integer(510106));
        specialStyles.add(new Integer(510105));
        specialStyles.add(new Integer(510126));
        specialStyles.add(new Integer(510117));
        specialStyles.add(new Integer(510118));
        specialStyles.add(new Integer(510119));
        specialStyles.add(new Integer(510120));
        specialStyles.add(new Integer(510121));
        specialStyles.add(new Integer(510122));
        specialStyles.add(new Integer(510123));
        specialStyles.add(new Integer(510124));
        specialStyles.add(new Integer(510127));
        specialStyles.add(new Integer(510128));
        specialStyles.add(new Integer(510129));
        specialStyles.add(new Integer(510131));
        specialStyles.add(new Integer(510132));
        specialStyles.add(new Integer(510140));
        specialStyles.add(new Integer(510141));
        specialStyles.add(new Integer(510142));
        specialStyles.add(new Integer(510143));
    }

    /**
     * Picks a layout from the style code's high part and returns a code for what was drawn. That
     * code is the high part itself for 50, 51, 52, 60, 61, 62, 70 and 71, 100 for an open-screen
     * style, and 0 for the default layout or when material is missing. Views a layout attached
     * before a NoSuchMaterialException was thrown stay in bannerRef.
     */
    @Override
    public int drawStyle(int styleType, View bannerRef, AdsObject adsObject, View specialSign, Map<String, View.OnClickListener> listenerMap) {
        int returnValue;
        // Integer division drops the last four digits. For example, 510126 / 10000 = 51 selects
        // the on-right layout, 1700118 / 10000 = 170 selects the open-screen branch, and 105 /
        // 10000 = 0 selects the default layout.
        int style_high_type = styleType / 10000;

            try {
                switch (style_high_type) {
                    case 50:
                        _adsign_down_right_image_style(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 50;
                        break;
                    case 51:
                        _adsign_on_right_image_style(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 51;
                        break;
                    case 52:
                        _adsign_left_image_style(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 52;
                        break;
                    case 60:
                        adsignWithClose(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 60;
                        break;
                    case 61:
                        downloadWidthRecommendStar(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 61;
                        break;
                    case 62:
                        banner360(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 62;
                        break;
                    case 70:
                        adImageCyclePlay(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 70;
                        break;
                        // High part 71 draws a row of several cycling image slots, while 70 draws
                        // a single cycling image beside the title.
                        case 71:
                            adThreeImageCyclePlay(styleType, bannerRef, adsObject, specialSign);
                            returnValue = 71;
                        break;
                    // High part 170 is drawn as an open screen only when the full code is in the
                    // inherited openScreenStyle set. Otherwise there is no break, so control falls
                    // through default into case 0, logs a warning and draws the default layout.
                    case 170:
                        if (openScreenStyle.contains(styleType)){
                            // tanxOpenScreen is static, so the inherited pADSign is passed in
                            // explicitly; the specialSign argument plays no part on this path.
                            tanxOpenScreen(styleType, bannerRef,pADSign,adsObject);
                            returnValue = 100;
                            break;
                        }
                    // Unknown high parts log the fallback and then fall through into case 0 with
                    // no break, so they share the default layout and its return value of 0.
                    default:
                        LogMan.w("ImageGroup","Fallback to style 0 !");
                    case 0:
                        _default_style(styleType, bannerRef, adsObject, specialSign);
                        returnValue = 0;
                        break;
                }
            } catch (NoSuchMaterialException e) {
                // A failure to read the native material ends drawing for this ad. The trace is
                // printed, 0 is returned as for the default style, and the exception is reported
                // through BugMan on its async path.
                e.printStackTrace();
                returnValue = 0;
                BugMan.asyncReportException(this,"NoSuchMaterialException_ExImageGroup_drawStyle",e);
            }




        return returnValue;
    }

    /**
     * Lays out the title, the image row and the sign as the default style does. The 62 high part
     * makes getMiddleView build BlurBgImageView images instead of ExImageView. Nothing is drawn
     * unless bannerRef is a LinearLayout and adsObject is non-null.
     */
    protected void banner360(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);


            // The image group receives id 1000, which the sign's BELOW rule refers to, and its own
            // BELOW rule refers to the title's id 1001. Both ids only have to be unique inside
            // this container.
            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams = getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            specialSignParam.topMargin = PixelUtils.dp2px(context, 8);

            // When a specialSign is passed, it takes the sign slot in place of the view built from
            // pADSign. Either way the sign gets the same side margins and sits 8dp below the
            // images.
            View pADSignSignView = pADSign.getSignView(context, styleType, adsObject);
            if (specialSign == null) {
                specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                container.addView(pADSignSignView, specialSignParam);
            } else {
                specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                container.addView(specialSign, specialSignParam);
            }
        }
    }

    /**
     * 开屏样式：背景模板图上叠放素材图片
     */
    protected static void tanxOpenScreen(int styleType, View bannerRef, ADSign pADSign, AdsObject adsObject) throws NoSuchMaterialException {
        // Builds a screen-wide open-screen frame: a background template fills it, the material
        // images sit on top at fixed grid positions, and the ad sign goes in the bottom-right
        // corner. It needs a LinearLayout host and a non-null ad. The frame is attached to the
        // host only inside the branch for a non-empty main material url.
        if (bannerRef instanceof LinearLayout &&adsObject!=null) {
            LinearLayout parent = (LinearLayout) bannerRef;
            FrameLayout grand_container =  new FrameLayout(parent.getContext());
            // Every material image and the logo use centre crop; the background template is loaded
            // without a scale type being set here.
            ImageView.ScaleType scaleType= ImageView.ScaleType.CENTER_CROP;
            // The background, the images and the attaching of the frame all depend on a non-empty
            // main material url. Reading the material through getNativeMaterial is what can raise
            // NoSuchMaterialException.
            if (!TextUtils.isEmpty(adsObject.getNativeMaterial().url)){
                int adType = adsObject.getAdType();
                String backImgUrl="";
                // The template url is chosen by style code, and some cases fall through to the
                // next. 1700115 and 1700116 use fixed images and break. 1700118 and 1700119 pick a
                // template by ad type and then fall on. 1700117 and the cases above it switch to
                // the material's template_url when one is present. default fills a still-empty url
                // by ad type. Trace for 1700118 with ad type 3 and no template_url: it sets the
                // three-image mould, 1700119 skips it, 1700117 finds no template, and default
                // keeps the mould.
                switch (styleType){
                    case 1700115:
                        backImgUrl= ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"tanx_openscreen1.png";
                        break;
                    case 1700116:
                        backImgUrl= ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"tanx_openscreen2.png";
                        break;
                        case 1700118:
                            if (TextUtils.isEmpty(backImgUrl)) {
                                if (adType == 3) {//三图
                                    backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "online_openscreen_mould3.jpg";
                                } else {
                                    backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "online_openscreen_mould02.jpg";
                                }
                            }
                        // This case is reached directly for 1700119 or by falling through from
                        // 1700118; the emptiness check keeps the 1700118 choice in the
                        // fall-through case.
                        case 1700119:
                            if (TextUtils.isEmpty(backImgUrl)) {
                                if (adType == 3) {//三图
                                    backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "online_openscreen_gift_mould03.jpg";
                                } else {
                                    backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "online_openscreen_gift_mould02.jpg";
                                }
                        }
                        // A non-empty template_url overrides any template chosen above for
                        // 1700117, 1700118 and 1700119 and ends the switch; without one, control
                        // falls into default.
                        case 1700117:
                        if (adsObject.native_material != null &&
                                !TextUtils.isEmpty(adsObject.native_material.template_url)) {
                            backImgUrl=adsObject.native_material.template_url;
                            break;
                        }
                    // Fills the url only when no earlier case did, so for 1700118 and 1700119 it
                    // changes nothing. Unknown codes, and 1700117 without a template_url, get the
                    // generic mould chosen by ad type.
                    default:
                        if (TextUtils.isEmpty(backImgUrl)) {
                            if (adType==3) {//三图
                                backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "tanx_openscreen_mould03.png";
                            } else {
                                backImgUrl = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "tanx_openscreen_mould02.png";
                            }
                        }
                }
                // The background is the frame's first child, so every later image is drawn above
                // it. It is added without params, so FrameLayout's match-parent defaults make it
                // fill the frame.
                ImageView backgroundImg=new ImageView(parent.getContext());
                ImageLoaderHelper.with().url(backImgUrl).into(backgroundImg);
                int screenWidth = PixelUtils.getScreenWidth(parent.getContext());
                // Sizes are in units of screenWidth / 360 with integer division, so the positions
                // below sit on a 360-wide grid. On a 1080 px screen, scaleRule is 3 and the frame
                // is 1080 x 1599 px (533 x 3). A width under 360 px gives 0, and every scaled size
                // then becomes 0.
                int scaleRule=screenWidth/360;
                grand_container.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,scaleRule*533));
                grand_container.addView(backgroundImg);
                // iv is the primary image. Its url is loaded only after the layout branches below,
                // at the end of this block, with the ad slot id reported alongside it.
                ImageView iv=new ExImageView(parent.getContext());
                // Ad type 3 is the three-image form. iv takes the main url; iv2 and iv3 take the
                // first two ext_urls when the list is not the shared empty list and has more than
                // one entry, and each falls back to the main url when its entry is empty. Example:
                // ext_urls [a, b] gives iv2 = a and iv3 = b, while a single-entry list leaves both
                // on the main url.
                if (adsObject.getAdType()==3){//三图
                    FrameLayout.LayoutParams iv1Lp = new FrameLayout.LayoutParams(scaleRule*136,scaleRule*136);
                    List<String> imgUrls = adsObject.getNativeMaterial().ext_urls;
                    FrameLayout.LayoutParams iv2Lp = new FrameLayout.LayoutParams(scaleRule*67,scaleRule*67);
                    ImageView iv2=new ExImageView(parent.getContext());
                    String img2=adsObject.getNativeMaterial().url;
                    if (imgUrls!=Collections.EMPTY_LIST&&imgUrls.size()>1){
                        if (!TextUtils.isEmpty(imgUrls.get(0))) {
                            img2 = imgUrls.get(0);
                        }
                    }
                    ImageLoaderHelper.with().url(img2).scaleType(scaleType).into(iv2);
                    FrameLayout.LayoutParams iv3Lp = new FrameLayout.LayoutParams(scaleRule*67,scaleRule*67);
                    ImageView iv3=new ExImageView(parent.getContext());
                    String img3=adsObject.getNativeMaterial().url;
                    if (imgUrls!=Collections.EMPTY_LIST&&imgUrls.size()>1){
                        if (!TextUtils.isEmpty(imgUrls.get(1))) {
                            img3 = imgUrls.get(1);
                        }
                    }
                    ImageLoaderHelper.with().url(img3).scaleType(scaleType).into(iv3);
                    // Places the images per style in grid units, anchored at the frame's top-left
                    // by left and top margins. The default layout is one 136 square and two 67
                    // squares; 1700117 keeps those sizes at other offsets; 1700118 and 1700119
                    // replace the params with their own sizes. Example for 1700117 at scaleRule 3:
                    // iv is a 408 px square at left 120, top 912.
                    switch (styleType){
                        // 1700119 puts three tiles 51 units high side by side in one row at top
                        // 209, with left edges at 63, 143 and 222.
                        case 1700119:
                            iv1Lp=new FrameLayout.LayoutParams(scaleRule*75,scaleRule*51);
                            iv2Lp=new FrameLayout.LayoutParams(scaleRule*76,scaleRule*51);
                            iv3Lp=new FrameLayout.LayoutParams(scaleRule*75,scaleRule*51);
                            iv1Lp.setMargins(scaleRule*63,scaleRule*209,0,0);
                            iv2Lp.setMargins(scaleRule*143,scaleRule*209,0,0);
                            iv3Lp.setMargins(scaleRule*222,scaleRule*209,0,0);
                            break;
                        // 1700118 arranges three 128 x 85 tiles in an L: iv at (49, 291), iv2
                        // directly under it at (49, 380), and iv3 to the right of iv2 at (182,
                        // 380).
                        case 1700118:
                            iv1Lp=new FrameLayout.LayoutParams(scaleRule*128,scaleRule*85);
                            iv2Lp=new FrameLayout.LayoutParams(scaleRule*128,scaleRule*85);
                            iv3Lp=new FrameLayout.LayoutParams(scaleRule*128,scaleRule*85);
                            iv1Lp.setMargins(scaleRule*49,scaleRule*291,0,0);
                            iv2Lp.setMargins(scaleRule*49,scaleRule*380,0,0);
                            iv3Lp.setMargins(scaleRule*182,scaleRule*380,0,0);
                            break;
                        case 1700117:
                            iv1Lp.setMargins(scaleRule*40,scaleRule*304,0,0);
                            iv2Lp.setMargins(scaleRule*181,scaleRule*372,0,0);
                            iv3Lp.setMargins(scaleRule*255,scaleRule*372,0,0);
                            break;
                        default:
                            iv1Lp.setMargins(scaleRule*38,scaleRule*267,0,0);
                            iv2Lp.setMargins(scaleRule*180,scaleRule*336,0,0);
                            iv3Lp.setMargins(scaleRule*254,scaleRule*336,0,0);
                            break;
                    }
                    grand_container.addView(iv,iv1Lp);
                    grand_container.addView(iv2,iv2Lp);
                    grand_container.addView(iv3,iv3Lp);
                }else {
                    // Single-image ads get one horizontally centred image, 284 x 138 grid units by
                    // default, and only the top margin differs for default and 1700117. 1700118
                    // and 1700119 swap in their own size, so they set the centring gravity again
                    // on the new params.
                    FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(scaleRule*284,scaleRule*138);
                    ivLp.gravity= Gravity.CENTER_HORIZONTAL;
                    switch (styleType){
                        case 1700119:
                            ivLp=new FrameLayout.LayoutParams(scaleRule*230,scaleRule*120);
                            ivLp.gravity=Gravity.CENTER_HORIZONTAL;
                            ivLp.setMargins(0, scaleRule*179,0,0);
                            break;
                        case 1700118:
                            ivLp=new FrameLayout.LayoutParams(scaleRule*276,scaleRule*144);
                            ivLp.gravity=Gravity.CENTER_HORIZONTAL;
                            ivLp.setMargins(0, scaleRule*298,0,0);
                            break;
                        case 1700117:
                            ivLp.setMargins(0, scaleRule*302,0,0);
                            break;
                        default:
                            ivLp.setMargins(0, scaleRule*267,0,0);
                            break;
                    }
                    grand_container.addView(iv,ivLp);
                }
                // Only the 1700118 and 1700119 templates show the app logo, as a 33-unit square at
                // (40, 31); with an empty app_logo nothing is added.
                if (styleType==1700118||styleType==1700119){
                    String img=adsObject.getNativeMaterial().app_logo;
                    if (!TextUtils.isEmpty(img)){
                        ImageView ivLogo=new ExImageView(parent.getContext());
                        ImageLoaderHelper.with().url(img).scaleType(scaleType).into(ivLogo);
                        FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(scaleRule*33,scaleRule*33);
                        ivLp.setMargins(scaleRule*40,scaleRule*31,0,0);
                        grand_container.addView(ivLogo,ivLp);
                    }
                }
                // The primary image is loaded last, after iv has been added to the frame in either
                // branch.
                ImageLoaderHelper.with().url(adsObject.getNativeMaterial().url).scaleType(scaleType)
                        .reportData("opt_adslot_id", adsObject.getAdslotId())
                        .into(iv);

                // addView without params keeps the params already set on the frame, so the earlier
                // setLayoutParams is what gives it its screen-wide, 533-unit-high size.
                parent.addView(grand_container);
            }

            // The sign is requested with the fixed code 1700114 instead of styleType, so every
            // open-screen style gets the same sign, pinned 9dp from the frame's bottom and right
            // edges.
            View specialSign = pADSign.getSignView(parent.getContext(), 1700114, adsObject);
            FrameLayout.LayoutParams specialSignParam=new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.bottomMargin= PixelUtils.dp2px(parent.getContext(),9);
            specialSignParam.rightMargin=PixelUtils.dp2px(parent.getContext(),9);
            specialSignParam.gravity= Gravity.BOTTOM|Gravity.RIGHT;
            grand_container.addView(specialSign,specialSignParam);
        }
    }

    /**
     * Requires a specialSign; without one, it redraws through _default_style with code 101.
     * Otherwise it builds the title, the image row, a sign below the images on the left, the 广告
     * label over the images' lower-left corner, and a download trigger below the images on the
     * right.
     */
    protected void downloadWidthRecommendStar(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        if (specialSign != null) {
            LinearLayout parent = null;
            if (bannerRef instanceof LinearLayout) {
                parent = (LinearLayout) bannerRef;
            }
            if (parent != null && adsObject != null) {
                int imageGroupResourceId = 1000;
                int titleResourceId = 1001;

                Context context = bannerRef.getContext();

                RelativeLayout container = new RelativeLayout(context);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(container, containerParams);

                ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
                RelativeLayout.LayoutParams titleParam = getTitleParams(context);
                container.addView(titleView, titleParam);

                View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
                RelativeLayout.LayoutParams imgGroupParams = getImageGroupParams(titleResourceId, context);
                container.addView(imgGroup, imgGroupParams);

                // The sign here is always the one built from pADSign; specialSign only contributes
                // its download trigger.
                RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                View pADSignSignView = pADSign.getSignView(context, styleType, adsObject);
                specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
                specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                specialSignParam.topMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_TOP);
                specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                container.addView(pADSignSignView, specialSignParam);

                ExTextView adView = getAdView(context);
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // ALIGN_BOTTOM with the image group plus ALIGN_PARENT_LEFT makes the label overlap
                // the lower-left corner of the first image, not sit below the row.
                adParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageGroupResourceId);
                adParams.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                container.addView(adView, adParams);

                // The view returned by removeDownloadTrigger is placed below the images on the
                // right; a specialSign that is not a DownloadBar adds nothing here.
                RelativeLayout.LayoutParams downloadParams = getDownloadParams(imageGroupResourceId, context);
                if (specialSign != null) {
                    if (specialSign instanceof DownloadBar) {
                        View downloadTrigger = ((DownloadBar) specialSign).removeDownloadTrigger();
                        container.addView(downloadTrigger, downloadParams);
                    }
                }
            }
        }else {
            // 101 / 10000 is 0, so getMiddleView treats this fallback as a non-blur style.
            _default_style(101,bannerRef,adsObject,specialSign);
        }
    }


    /**
     * Builds the plain 广告 label in grey 11sp text. Each call returns a new view, so callers can
     * place several independently.
     */
    private ExTextView getAdView(Context context) {
        ExTextView adView = new ExTextView(context);
        adView.setText("广告");
        adView.setTextColor(Color.parseColor("#999999"));
        adView.setTextSize(11f);
        return adView;

    }


    /**
     * Full-width row placed under the view with titleResourceId; the title must be in the same
     * RelativeLayout for the BELOW rule to resolve. The top gap comes from PUREIMAGE_MARGIN_TOP.
     */
    private RelativeLayout.LayoutParams getImageGroupParams(int titleResourceId, Context context) {
        RelativeLayout.LayoutParams imgGroupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgGroupParams.addRule(RelativeLayout.BELOW, titleResourceId);
        imgGroupParams.topMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.PUREIMAGE_MARGIN_TOP);
        return imgGroupParams;
    }

    /**
     * Lays out the title and images with a close button below the images on the right, the 广告
     * label over the images' lower-right corner, and a sign or download trigger below the images
     * on the left. Requires a LinearLayout host and a non-null ad.
     */
    protected void adsignWithClose(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams = getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            ADCloseView closeView=new ADCloseView(context,adsObject);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.BELOW,imageGroupResourceId);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.topMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_TOP);
            closeParams.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            container.addView(closeView,closeParams);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner is looked up from the clicked view at click time and cast to View
                    // so the popup can be shown against it.
                    ILotAdBannerProxy asoBannerView = AdsObjectHelper.getADBanner(v);
                    // The popup is rebuilt on every click with a fixed title, three fixed reasons
                    // and button type 1. context and adsObject are captured from the enclosing
                    // call.
                    ClosePopWindow window=new ClosePopWindow.Build(context)
                            .title("选择理由,精准屏蔽")
                            .reasons(new String[]{"看过了","不喜欢作者内容","不喜欢该类型文章"})
                            .buttonType(1)
                            .build();
                    window.show(context,adsObject,(View) asoBannerView,0,0);
                }
            });

            ExTextView adView=getAdView(context);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // ALIGN_BOTTOM on the image group with ALIGN_PARENT_RIGHT lays the label over the last
            // image's lower-right corner, leaving the row below for the close view.
            adParams.addRule(RelativeLayout.ALIGN_BOTTOM,imageGroupResourceId);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adParams.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            container.addView(adView,adParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            specialSignParam.topMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_TOP);
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            specialSignParam.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            // With no specialSign, the pADSign view fills the slot. A DownloadBar fills it with
            // its download trigger only. Any other specialSign leaves the slot empty.
            if (specialSign == null) {
                View signView = pADSign.getSignView(context, styleType, adsObject);
                container.addView(signView, specialSignParam);
            }else if (specialSign instanceof DownloadBar){
                View signView=((DownloadBar) specialSign).removeDownloadTrigger();
                container.addView(signView,specialSignParam);
            }
        }
    }

    /**
     * Builds the title from the native material, bold when TITLE_BOLD is set, in dark text.
     * Reading the material is what can raise NoSuchMaterialException.
     */
    private ExTextView getTitleView(AdsObject adsObject, int titleResourceId, Context context) throws NoSuchMaterialException {
        ExTextView titleView = new ExTextView(context);
        titleView.setText(adsObject.getNativeMaterial().title);
        titleView.getPaint().setFakeBoldText(ExStyleConfig.Font.TITLE_BOLD);
        // Titles longer than two lines are cut off, which keeps the image row's position
        // predictable.
        titleView.setMaxLines(2);
        // The id must match the one the image group's BELOW rule uses, or the row would overlap
        // the title.
        titleView.setId(titleResourceId);
        titleView.setTextColor(Color.parseColor("#2E3230"));
        titleView.setTextSize(ExStyleConfig.Font.TITLE_SIZE);
        return titleView;
    }

    /**
     * Like the default layout, except every image slot is an ExImageSwitcher that fades through
     * the bitmap urls. Each slot starts at a different index, so neighbouring slots show different
     * images at the same time.
     */
    protected void adThreeImageCyclePlay(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            LinearLayout imgGroup=new LinearLayout(context);
            imgGroup.setId(imageGroupResourceId);
            // The transparent divider only adds a gap between slots.
            ShapeDrawable divider = getImageGroupDivider(context);
            imgGroup.setDividerDrawable(divider);
            imgGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            //动画大图轮播
            List<String> urls = adsObject.getNativeMaterial().getBmpUrlList();
            // A null url list leaves the row empty, but the row is still added, so the sign's
            // BELOW rule keeps its anchor.
            if (urls != null) {
                int imgHeight = PixelUtils.dp2px(context, 74);
                // One params object is shared by all slots: zero width with weight 1 splits the
                // row evenly, and each slot is 74dp high.
                LinearLayout.LayoutParams playImgParams = new LinearLayout.LayoutParams(0, imgHeight);
                playImgParams.weight = 1;
                // One switcher is made per url, and each cycles over the whole list from its own
                // start index. With urls [a, b, c], the three slots start on a, b and c, so the
                // slot count follows the list size.
                for (int i = 0; i < urls.size(); i++) {
                    ExImageSwitcher playImage = new ExImageSwitcher(context);
                    playImage.setInAnimation(context, android.R.anim.fade_in);
                    playImage.setOutAnimation(context, android.R.anim.fade_out);
                    // The factory makes the frames the switcher flips between; centre crop and
                    // match-parent params make each frame fill its slot.
                    playImage.setFactory(new ViewSwitcher.ViewFactory() {
                        @Override
                        public View makeView() {
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            return imageView;
                        }
                    });
                    //设置循环图片的index
                    playImage.setStartIndex(i);
                    //设置循环items数据
                    playImage.setImageUrls(urls);
                    //将ImageSwitcher添加到LinearLayout
                    imgGroup.addView(playImage,playImgParams);
                }
            }

            //大图轮播占位结束

            RelativeLayout.LayoutParams imgGroupParams=getImageGroupParams(titleResourceId, context);
            // The row goes under the title through its BELOW rule on id 1001.
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            specialSignParam.topMargin = PixelUtils.dp2px(context, 8);
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            specialSignParam.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            // The sign sits 8dp under the images; a supplied specialSign takes its place as given.
            if (specialSign == null) {
                View signView = pADSign.getSignView(context, styleType, adsObject);
                container.addView(signView, specialSignParam);
            }else {
                container.addView(specialSign, specialSignParam);
            }
        }
    }

    /**
     * Title params carry only side margins and no position rule, so the title sits at the
     * container's top-left and the image row is placed under it.
     */
    private RelativeLayout.LayoutParams getTitleParams(Context context) {
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.TITLE_MARGIN_LEFT);
        titleParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.TITLE_MARGIN_RIGHT);
        return titleParam;
    }
    /**
     * Single-switcher layout: one 113 x 74dp image on the right cycles through the bitmap urls,
     * with the title to its left. Requires a LinearLayout host and a non-null ad.
     */
    protected void adImageCyclePlay(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent!=null&&adsObject!=null) {
            Context context = bannerRef.getContext();

            // cycleImageId and playImageId are both 1000, so the BELOW rule later used for
            // specialSign refers to the switcher.
            int cycleImageId = 1000;
            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container,containerParams);

            int imageWidth = PixelUtils.dp2px(context, 113);
            int imageHeight = PixelUtils.dp2px(context, 74);
            int playImageId = 1000;
            ExImageSwitcher playImage = new ExImageSwitcher(context);
            playImage.setId(playImageId);
            // Animations are loaded as objects here, the equivalent of the resource-id overload
            // that adThreeImageCyclePlay uses.
            playImage.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            playImage.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            playImage.setFactory(new ViewSwitcher.ViewFactory() {

                @Override
                public View makeView() {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return imageView;
                }
            });

            //设置循环items数据
            playImage.setImageUrls(adsObject.getNativeMaterial().getBmpUrlList());

            // The switcher has a fixed size and is pinned to the container's right edge; its id
            // 1000 is what the title's LEFT_OF rule refers to.
            RelativeLayout.LayoutParams playImgParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            playImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container.addView(playImage, playImgParams);

            // The title is given id 0; no rule in this layout refers to the title.
            ExTextView titleView = getTitleView(adsObject, 0, context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // LEFT_OF together with ALIGN_PARENT_LEFT spans the title from the left edge to the
            // image, so long titles wrap within that space.
            titleParams.addRule(RelativeLayout.LEFT_OF, playImageId);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.TITLE_MARGIN_LEFT);
            container.addView(titleView, titleParams);


            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            // Without a specialSign, the pADSign view is bottom-aligned with the image, so it
            // lands beside it under the title. A supplied specialSign goes below the image with a
            // top margin instead, which makes the container taller.
            if (specialSign == null) {
                specialSignParam.addRule(RelativeLayout.ALIGN_BOTTOM, playImageId);
                View signView = pADSign.getSignView(context, styleType, adsObject);
                container.addView(signView, specialSignParam);
            } else {
                specialSignParam.addRule(RelativeLayout.BELOW, cycleImageId);
                specialSignParam.topMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_TOP);
                container.addView(specialSign, specialSignParam);
            }
        }
    }

    /**
     * Lays out the title, the image row, and the pADSign sign over the images' lower-left corner.
     * For a DownloadBar specialSign, its download trigger goes below the images on the right and
     * its app name below them on the left.
     */
    protected void _adsign_left_image_style(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams=getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // ALIGN_BOTTOM rather than BELOW puts the sign over the bottom of the images instead
            // of under them.
            specialSignParam.addRule(RelativeLayout.ALIGN_BOTTOM, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            View pADSignSignView = pADSign.getSignView(context, styleType, adsObject);
            container.addView(pADSignSignView, specialSignParam);

            RelativeLayout.LayoutParams downloadParams = getDownloadParams(imageGroupResourceId, context);
            if (specialSign != null) {
                if (specialSign instanceof DownloadBar) {
                    View downloadTrigger = ((DownloadBar) specialSign).removeDownloadTrigger();
                    container.addView(downloadTrigger, downloadParams);

                    // The app name is optional; when removeAppName returns null, nothing is added
                    // for it.
                    View appName=((DownloadBar) specialSign).removeAppName();
                    if (appName!=null){
                        RelativeLayout.LayoutParams appNameParams = getDownloadParams(imageGroupResourceId, context);
                        // A fresh copy of the download params is used. Passing 0 as the anchor
                        // clears ALIGN_PARENT_RIGHT, so the name keeps the BELOW rule and margins
                        // but falls back to the left edge.
                        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                        container.addView(appName,appNameParams);
                    }
                }
            }
        }
    }


    /**
     * Lays out the title and the image row, with the sign under the images on the left when the
     * style is in specialStyles, or over the images' lower-right corner otherwise. A DownloadBar
     * specialSign also supplies a download trigger below the images on the right.
     */
    protected void _adsign_on_right_image_style(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams=getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            View pADSignSignView = pADSign.getSignView(context, styleType, adsObject);
            View adView=null;

            // The substitute sign is used only when specialSign is null; with a specialSign
            // present, 510131 and 510132 keep the sign built for their own code.
            if ((styleType==510131||styleType==510132)&& specialSign==null){//无specialSign时改用510126样式的标识
                pADSignSignView=pADSign.getSignView(context,510126, adsObject);
            }
            //部分布局把“广告”字样从标识中移出，单独放在右侧
            if (specialStyles.contains(styleType)){
                // Only a ViewGroup sign is searched. Each direct child that is an ExTextView whose
                // text equals 广告 is detached and kept as adView, and the sign is then placed below
                // the images on the left. A sign that is not a ViewGroup gets no position rules
                // here.
                if (pADSignSignView instanceof ViewGroup){
                    for (int i = 0; i < ((ViewGroup) pADSignSignView).getChildCount(); i++) {
                        View child=((ViewGroup) pADSignSignView).getChildAt(i);
                        if (child instanceof ExTextView){
                            CharSequence content=((ExTextView) child).getText();
                            // equals compares the literal with the CharSequence from getText, so
                            // it matches only when that object is a String with exactly this text.
                            if ("广告".equals(content)){
                                adView=child;
                                ((ViewGroup) pADSignSignView).removeViewAt(i);
                            }
                        }
                    }
                    specialSignParam.addRule(RelativeLayout.BELOW,imageGroupResourceId);
                    specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    specialSignParam.topMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_TOP);
                    specialSignParam.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                }

                // The detached label is added back to the container over the images' lower-right
                // corner; if no child matched, no separate label is shown.
                if (adView!=null) {
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    adParams.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                    adParams.addRule(RelativeLayout.ALIGN_BOTTOM,imageGroupResourceId);
                    container.addView(adView, adParams);
                }
            }else {
                // Other styles overlay the whole sign on the images' lower-right corner.
                specialSignParam.addRule(RelativeLayout.ALIGN_BOTTOM, imageGroupResourceId);
                specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                specialSignParam.topMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_TOP);
            }
            // The left margin applies in both branches. The sign is added after the images, so
            // when overlaid it is drawn above them.
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            container.addView(pADSignSignView, specialSignParam);

            // The params are built before knowing whether a trigger exists; only a DownloadBar
            // specialSign adds one.
            RelativeLayout.LayoutParams downloadParams = getDownloadParams(imageGroupResourceId, context);
            if (specialSign != null) {
                if (specialSign instanceof DownloadBar) {
                    DownloadTrigger downloadTrigger = ((DownloadBar) specialSign).removeDownloadTrigger();
                    container.addView(downloadTrigger, downloadParams);
                }
            }
        }
    }

    /**
     * Places a view below the image group at the right, with the shared sign margins. Each call
     * returns a new params object, so a caller can change one, as the app-name placement does,
     * without affecting another.
     */
    private RelativeLayout.LayoutParams getDownloadParams(int imageGroupResourceId, Context context) {
        RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        downloadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downloadParams.addRule(RelativeLayout.BELOW, imageGroupResourceId);
        downloadParams.leftMargin = PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
        downloadParams.rightMargin = PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
        downloadParams.topMargin = PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_TOP);
        return downloadParams;
    }

    /**
     * Lays out the title and the image row with the sign 8dp below the images on the right; a
     * supplied specialSign takes that place instead of the pADSign view. Requires a LinearLayout
     * host and a non-null ad.
     */
    protected void _adsign_down_right_image_style(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams=getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            specialSignParam.topMargin = PixelUtils.dp2px(context, 8);
            specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
            specialSignParam.rightMargin=PixelUtils.dp2px(context,ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
            if (specialSign == null) {
                View signView = pADSign.getSignView(context, styleType, adsObject);
                container.addView(signView, specialSignParam);
            }else {
                container.addView(specialSign, specialSignParam);
            }
        }
    }


    /**
     * Base layout, also used as the fallback: the title, the image row, and a full-width sign row
     * 8dp under the images. It is public and is reached from drawStyle for unknown codes and from
     * downloadWidthRecommendStar with code 101.
     */
    public void _default_style(int styleType, View bannerRef, AdsObject adsObject, View specialSign) throws NoSuchMaterialException {
        LinearLayout parent = null;
        if (bannerRef instanceof LinearLayout) {
            parent = (LinearLayout) bannerRef;
        }
        if (parent != null && adsObject != null) {
            int imageGroupResourceId = 1000;
            int titleResourceId = 1001;

            Context context = bannerRef.getContext();

            RelativeLayout container = new RelativeLayout(context);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(container, containerParams);

            ExTextView titleView = getTitleView(adsObject, titleResourceId, context);
            RelativeLayout.LayoutParams titleParam = getTitleParams(context);
            container.addView(titleView, titleParam);

            View imgGroup = getMiddleView(adsObject, context, imageGroupResourceId, styleType);
            RelativeLayout.LayoutParams imgGroupParams = getImageGroupParams(titleResourceId, context);
            container.addView(imgGroup, imgGroupParams);

            RelativeLayout.LayoutParams specialSignParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            specialSignParam.addRule(RelativeLayout.BELOW, imageGroupResourceId);
            specialSignParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            specialSignParam.topMargin = PixelUtils.dp2px(context, 8);
            // The pADSign view is built up front because the 105/106 branch puts the download
            // trigger inside it.
            View pADSignSignView = pADSign.getSignView(context, styleType, adsObject);
            if (specialSign == null) {
                specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                container.addView(pADSignSignView, specialSignParam);
            } else {
                // For codes 105 and 106, the DownloadBar's trigger is moved into the sign view,
                // 10dp to the right of the sign's first child and bottom-aligned with it, and the
                // combined sign fills the slot. The trigger is moved only when both instanceof
                // checks pass and the sign has a first child; otherwise the sign is added without
                // it.
                if (styleType==105||styleType==106){//把下载按钮并入标识视图
                    if (specialSign instanceof DownloadBar) {
                        View child = ((DownloadBar) specialSign).removeDownloadTrigger();
                        if (child instanceof LinearLayout && pADSignSignView instanceof RelativeLayout) {
                            DownloadBar downloadBar = (DownloadBar) specialSign;
                            // The child is detached from the DownloadBar before it is re-added,
                            // because Android's addView throws IllegalStateException for a view
                            // that still has a parent.
                            downloadBar.removeView(child);//移除
                            View firstChild=((RelativeLayout) pADSignSignView).getChildAt(0);
                            if (firstChild!=null){
                                // The first child's id anchors both the RIGHT_OF and the
                                // ALIGN_BOTTOM rule, so the trigger lines up with that child
                                // rather than with the sign's edges.
                                int firstChildId = firstChild.getId();
                                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.RIGHT_OF,firstChildId);//下载按钮与firstChild的关系
                                params.leftMargin=PixelUtils.dp2px(context,10);
                                params.addRule(RelativeLayout.ALIGN_BOTTOM,firstChildId);
                                ((RelativeLayout) pADSignSignView).addView(child,params);
                            }
                        }
                    }
                    specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                    specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                    container.addView(pADSignSignView,specialSignParam);
                }else {
                    specialSignParam.leftMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_LEFT);
                    specialSignParam.rightMargin = PixelUtils.dp2px(context, ExStyleConfig.Margin.SIGN_MARGIN_RIGHT);
                    // Any other specialSign is detached from its current parent first, because
                    // addView throws IllegalStateException for a view that already has one; a null
                    // parent needs no detaching.
                    ViewParent parentViewGroup = specialSign.getParent();
                    if (parentViewGroup != null && parentViewGroup instanceof ViewGroup) {
                        ((ViewGroup) parentViewGroup).removeView(specialSign);
                    }
                    container.addView(specialSign, specialSignParam);
                }

            }
        }
    }


    /**
     * Builds the image row from the main url followed by every ext url, each shown as an
     * equal-width image IMAGEGROUP_HEIGHT dp high. An empty list still returns the row with its id
     * set, so the BELOW and ALIGN_BOTTOM rules that refer to it have an anchor.
     */
    protected View getMiddleView(AdsObject adsObject, Context context, int imageGroupResourceId, int styleType) throws NoSuchMaterialException {
        LinearLayout imgGroup = new LinearLayout(context);
        imgGroup.setId(imageGroupResourceId);
        ShapeDrawable divider = getImageGroupDivider(context);
        imgGroup.setDividerDrawable(divider);
        imgGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // With main url m and ext_urls [a, b], the list is [m, a, b], shown left to right.
        List<String> urls =  new FactoryUtils.ListFactory<String>().
                add(adsObject.getNativeMaterial().url).add(adsObject.getNativeMaterial().ext_urls).toList();
        if (!ContainerUtils.isEmptyCollection(urls)) {
            int imgHeight = (int) ValueUtils.dp2px(context, ExStyleConfig.Size.IMAGEGROUP_HEIGHT);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, imgHeight);
            // Zero width with weight 1 shares the row evenly; the same params object is reused for
            // every image.
            imgParams.weight = 1;//按权重
            for (String url : urls) {
                ImageView imageView;
                // High part 62 (banner360) uses the blurred-background image view; every other
                // code uses ExImageView.
                if (styleType/10000==62){//背景毛玻璃
                    imageView = new BlurBgImageView(context);
                }else {
                    imageView = new ExImageView(context);
                }
                imgGroup.addView(imageView, imgParams);
                // The image is attached before loading starts, and loadImage receives the ad slot
                // id along with the url.
                loadImage(url,adsObject.getAdslotId(),imageView);
            }
        }
        // The row is returned unattached; the caller adds it with params that place it under the
        // title.
        return imgGroup;
    }


    /**
     * Transparent spacer for SHOW_DIVIDER_MIDDLE: it draws nothing and only separates the images.
     */
    private ShapeDrawable getImageGroupDivider(Context context) {
        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        // Gives 2dp of horizontal gap between images, since in a horizontal LinearLayout the
        // divider's width is what takes up space.
        divider.setIntrinsicWidth(PixelUtils.dp2px(context, 2));
        // The height is 10 raw pixels, not converted from dp; it does not affect spacing in a
        // horizontal row.
        divider.setIntrinsicHeight(10);
        divider.getPaint().setColor(Color.TRANSPARENT);
        return divider;
    }
}
