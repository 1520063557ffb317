/*
 * Shows a full-screen transparent dialog whose bottom panel slides up with an ad's app icon, name,
 * score, randomly picked tags and a download button. The constructor builds the view tree through
 * initView before setContentView. show then posts showBoard to the main handler, so the slide-in
 * starts on a later main-thread pass after super.show returns. Tapping the empty area above the
 * panel, or the drawer handle, runs hideBoard, which slides the panel down and dismisses once the
 * animation ends. isBoardShow, reset by dismiss, blocks a second slide-in while the panel is up.
 */
package cn.privenex.sdk.ui.download.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.incite.video.RatingLayout;
import cn.privenex.sdk.ui.download.IProgressIndicator;
import cn.privenex.sdk.ui.download.ProgressIndicatorDialog;
import cn.privenex.sdk.ui.download.trigger.DownloadTrigger;
import cn.privenex.sdk.ui.json2view.view.helper.util.Gradient;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.DownloadBar2;
import cn.privenex.sdk.ui.json2view.view.view.overrideview.ExImageView2;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Random;
import java.util.Set;

public class DownloadPageDialog extends ProgressIndicatorDialog{
    /**
     * Bottom panel that holds every visible element; it starts hidden and pushed down by its own
     * height.
     */
    protected RelativeLayout pBoard;
    /**
     * Set when the slide-in starts and cleared only by dismiss; showBoard checks it before
     * animating.
     */
    protected boolean isBoardShow = false;
    /**
     * Panel height, also used as the off-screen translation distance for both animations.
     */
    protected int pBoardHeight;

    private DownloadPageConfig mConfig;
    /**
     * Pool of seven tag labels that getRandomTag draws from.
     */
    private List<String> mRandomTag = Arrays.asList("星选APP", "无病毒", "用户保障", "放心装", "装机必备", "人工亲测", "官方应用");

    public DownloadPageDialog(@NonNull Context context, AdsObject adsObject) {
        super(context);
        DownloadPageLayout root = new DownloadPageLayout(context);

        initView(context, adsObject, root);

        setContentView(root);
        // The transparent window background and match-parent size let the dialog cover the screen,
        // so only the panel and its drawn content are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 初始化视图
     */
    protected void initView(@NonNull Context context, AdsObject adsObject, DownloadPageLayout root) {

        mConfig = new DownloadPageConfig();
        String id = (String) adsObject.getStash("memberid");
        // 500/640 of the screen height; for example, a 1280 px screen gives 1280 * 500 / 640 =
        // 1000 px.
        pBoardHeight = CoreConstant.SCR_HEIGHT * 500 / 640;

        // Fixed id so the blank view below can be placed ABOVE the panel by rule; both must use
        // the same value.
        int mPBoardId = 10001;
        pBoard = new RelativeLayout(context);
        pBoard.setId(mPBoardId);
        pBoard.setVisibility(View.GONE);
        // Starting one full height below its resting place lets showBoard animate translationY
        // from pBoardHeight to 0.
        pBoard.setTranslationY(pBoardHeight);
        RelativeLayout.LayoutParams pBoardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pBoardHeight);
        pBoardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(pBoard, pBoardParams);
        root.initDrag(pBoard,this);

        View blank = new View(context);
        RelativeLayout.LayoutParams blankParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills everything above the panel, so a tap outside the panel closes it through
        // hideBoard.
        blankParams.addRule(RelativeLayout.ABOVE, mPBoardId);
        root.addView(blank, blankParams);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBoard();
            }
        });

        //弹窗背景
        ExImageView2 bg = new ExImageView2(context);
        bg.setRadius(20);
        bg.setExcludeCorner(2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pBoard.addView(bg, params);
        ImageLoaderHelper.with().url(mConfig.getBgUrl()).into(bg);


        View cover = new View(context);
        // Square cover as wide as the screen, anchored to the panel bottom, fading from clear at
        // the top to 0x66 alpha (about 40% black) behind the button.
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(CoreConstant.SCR_WIDTH, CoreConstant.SCR_WIDTH);
        coverParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        GradientDrawable drawable = Gradient.builder(context)
                .colors("#00000000-#66000000")
                .gradientType("LINEAR_GRADIENT")
                .orientation("TOP_BOTTOM").gradientRadius("0").buildGradientDrawable();
        ViewCompat.setBackground(cover, drawable);
        pBoard.addView(cover, coverParams);

        //上下拉按钮
        ImageView drawer = new ImageView(context);
        // 10 dp of padding inside a 44x26 dp box enlarges the tap area around the handle image.
        int padding = PixelUtils.dp2px(context, 10);
        String img_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"download_page_drawer.png";
        ImageLoaderHelper.with().url(img_url).into(drawer);
        params = new RelativeLayout.LayoutParams(PixelUtils.dp2px(context, 44), PixelUtils.dp2px(context, 26));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pBoard.addView(drawer, params);
        drawer.setPadding(padding, padding, padding, padding);
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBoard();
            }
        });

        View des = getDesBoard(context, adsObject);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The description block starts 210/640 of the screen height below the panel top; on a 1280
        // px screen that is 420 px.
        params.topMargin = CoreConstant.SCR_HEIGHT * 210 / 640;
        pBoard.addView(des, params);

        DownloadBar2 downloadButton = new DownloadBar2(context);
        downloadButton.setTextSize(16);
        downloadButton.setStyle("land_page");
        downloadButton.setAdsObject(adsObject);
        DownloadTrigger.TriggerProperty triggerProperty = new DownloadTrigger.TriggerProperty();
        triggerProperty.setBgColor(Color.parseColor("#D4D4D4"));
        triggerProperty.setRadius(PixelUtils.dp2px(context, 6));
        triggerProperty.setTextSize(PixelUtils.dp2px(context, 16));
        triggerProperty.setProgressColor(Color.parseColor("#00C882"));
        triggerProperty.setTextColor(Color.WHITE);
        downloadButton.setTriggerProperty(triggerProperty);
        // The button is 240x44 dp, centred and 16 dp above the panel bottom, over the gradient
        // cover.
        params = new RelativeLayout.LayoutParams(PixelUtils.dp2px(context, 240f), PixelUtils.dp2px(context, 44));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = PixelUtils.dp2px(context, 16);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        downloadButton.setLayoutParams(params);
        downloadButton.downLoadInit();
        pBoard.addView(downloadButton);

        // Pausing is enabled on the trigger, and its click hands the download to the ads object
        // together with this button.
        downloadButton.getDownloadTrigger().canPause = true;
        downloadButton.getDownloadTrigger().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsObject.doStartDownload(v.getContext(), downloadButton);
            }
        });

    }

    @Override
    public void show() {
        // The base dialog is shown first; the slide-in is posted so it runs after show has
        // finished.
        super.show();
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showBoard();
            }
        });
    }

    private void showBoard() {
        // The null check and the flag make calls while the panel is already up do nothing.
        if (pBoard != null && !isBoardShow) {
            isBoardShow = true;
            pBoard.setVisibility(View.VISIBLE);
            // Moves the panel from one full height below down to 0, its resting place, easing in
            // and out.
            ObjectAnimator animator = ObjectAnimator.ofFloat(pBoard, "translationY", pBoardHeight, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Slides the panel back below the screen; it is hidden and the dialog dismissed only when the
     * animation ends, so the slide-out is seen before the window closes.
     */
    protected void hideBoard() {
        if (pBoard != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(pBoard, "translationY", 0, pBoardHeight);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    pBoard.setVisibility(View.GONE);
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the base dismiss so a later show can slide the panel in again.
        isBoardShow = false;
    }

    /**
     * 创建应用描述区域视图
     */
    private View getDesBoard(Context context, AdsObject adsObject) {
        // Vertical centred column holding, in order: icon, name, score row and tag row.
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setOrientation(LinearLayout.VERTICAL);

        ExImageView2 appIcon = new ExImageView2(context);
        int appIconSize = PixelUtils.dp2px(context,  80);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(appIconSize, appIconSize);
        root.addView(appIcon, iconParams);
        appIcon.setRadius(16);
        String img_url = "";
        // Falls back to the default icon when native material is null or its logo is empty.
        if(adsObject.native_material != null)
            img_url = adsObject.native_material.app_logo;
        if(TextUtils.isEmpty(img_url)){
            img_url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "dialog_app_icon_default.png";
        }
        ImageLoaderHelper.with().url(img_url).into(appIcon);

        ExTextView appName = new ExTextView(context);
        appName.setTextSize(22);
        String name = adsObject.getAppName();
        // An empty or null app name is replaced by a fixed default label.
        if(TextUtils.isEmpty(name)){
            name = "精选应用";
        }
        appName.setText(name);
        appName.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.topMargin= PixelUtils.dp2px(context, 6);
        nameParams.bottomMargin= PixelUtils.dp2px(context, 6);
        root.addView(appName, nameParams);

        View score = getAppScore(context);
        root.addView(score, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View tag = getAppTag(context);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.topMargin = PixelUtils.dp2px(context, 12);
        root.addView(tag, tagParams);

        return root;
    }


    /**
     * 创建应用Tag视图
     */
    protected View getAppTag(Context context) {
        LinearLayout tagRoot = new LinearLayout(context);
        tagRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        // The set keeps getRandomTag from returning duplicate labels; tags appear in the HashSet's
        // iteration order, not the order they were drawn.
        Set<String> set = new HashSet<>();
        getRandomTag(set);

        int smallPadding = PixelUtils.dp2px(context, 3);
        int largePadding = PixelUtils.dp2px(context, 5);

        // A transparent shape 5 dp wide serves as the divider; with SHOW_DIVIDER_MIDDLE it spaces
        // the tags 5 dp apart, only between tags.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.setIntrinsicWidth(PixelUtils.dp2px(context, 5));
        drawable.setIntrinsicHeight(10);
        drawable.getPaint().setColor(Color.TRANSPARENT);
        tagRoot.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tagRoot.setDividerDrawable(drawable);

        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each label becomes a white-text button filled with the config's tag colour, padded 5 dp
        // horizontally and 3 dp vertically.
        for(int i = 0; i<set.size(); i++){
            RoundRectButton tag_star = new RoundRectButton.Build(context)
                    .text((String)set.toArray()[i])
                    .textColor(Color.WHITE)
                    .fillColor(mConfig.getTagBgColor())
                    .padding(largePadding, smallPadding, largePadding, smallPadding)
                    .build();

            tagRoot.addView(tag_star, tagParams);
        }
        return tagRoot;
    }

    /**
     * Draws random labels recursively until the set holds three distinct ones; a repeat leaves the
     * size unchanged and causes another draw. For example, drawing A, A, B, C takes four calls.
     */
    protected void getRandomTag(Set<String> set) {
        int rand = new Random().nextInt(mRandomTag.size());
        set.add(mRandomTag.get(rand));
        if(set.size() < 3){
            getRandomTag(set);
        }
    }

    /**
     * Same as above but stops at `small` distinct labels; `small` must be at most seven, the pool
     * size, or the recursion never ends.
     */
    protected void getRandomTag(Set<String> set, int small) {
        int rand = new Random().nextInt(mRandomTag.size());
        set.add(mRandomTag.get(rand));
        if(set.size() < small){
            getRandomTag(set, small);
        }
    }

    /**
     * 创建应用评分视图
     */
    private View getAppScore(Context context) {
        // The score text and the five-star rating are fixed values, not read from the ads object;
        // only the star image comes from the config.
        LinearLayout starRoot = new LinearLayout(context);
        ExTextView score = new ExTextView(context);
        score.setText("4.8分");
        score.setTextColor(Color.WHITE);
        score.setTextSize(12);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreParams.rightMargin = PixelUtils.dp2px(context, 4);
        starRoot.addView(score, scoreParams);

        RatingLayout ratingLayout = new RatingLayout(context);
        ratingLayout.setLightStarUrl(mConfig.getStarUrl());
        // The star width is set before initView so the rating is built with 14 dp stars.
        ratingLayout.setStarWidth(PixelUtils.dp2px(context, 14));
        ratingLayout.initView(context, 5.0D);
        starRoot.addView(ratingLayout);

        return starRoot;
    }

    /**
     * This override and the three that follow have empty bodies, so download, progress and state
     * updates sent to the dialog change nothing on screen.
     */
    @Override
    public void bindDownloadListener(String url) {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void setProgress(float progress) {

    }

    @Override
    public void setProgressAndState(IProgressIndicator.ProgressIndicatorState state, float progress) {

    }
}
