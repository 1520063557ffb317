/*
 * Builds the prompt shown when the user tries to close a rewarded video, in one of two layouts
 * chosen by the constructor's style value. Both layouts place a white rounded card in a
 * transparent, centered window with a leave button and a continue button. Continue cancels the
 * dialog; leave runs the optional exit listener and then finishes the hosting Activity. The
 * optimized layout also shows a remaining-seconds line and a coin amount, filled by show(int, int)
 * or updateSecondsView. The dialog dismisses itself when its lifecycle base reports that an
 * activity stopped.
 */
package cn.privenex.sdk.incite.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.DialogCloseView;
import cn.privenex.sdk.common.ui.ExImageView;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.LifeCycleDialog;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 激励视频关闭提示对话框
 */
public class ClosePromptDialog extends LifeCycleDialog {
    /**
     * Optional. The leave buttons of both layouts read this field at click time, so it can be set
     * after construction. It runs before the Activity is finished.
     */
    private View.OnClickListener mExitListener;

    /**
     * Assigned only by initOptView, so it stays null in the normal layout and setUpCoinCountView
     * then does nothing.
     */
    private ExTextView mCoinCountTextView;

    /**
     * 常规样式的根布局
     */
    private RelativeLayout contentView;

    /**
     * 剩余秒数提示
     */
    private ExTextView mSecondsTextView;

    /**
     * 常规样式
     */
    public static final int STYLE_NORMAL = 1;

    /**
     * 优化样式
     */
    public static final int STYLE_OPT = 2;


    /**
     * 按指定样式创建对话框
     *
     * @param context
     * @param style
     */
    public ClosePromptDialog(@NonNull Context context, InciteVideoDesConfig config, int style) {
        super(context);
        // A style value that matches neither constant builds no content view at all.
        switch (style) {
            case STYLE_NORMAL:
                initNormalView(context, config);
                break;
            case STYLE_OPT:
                initOptView(context, config);
                break;
        }
    }

    /**
     * The two-argument form always builds the normal layout.
     */
    public ClosePromptDialog(Context context, InciteVideoDesConfig config) {
        super(context);
        initNormalView(context, config);
    }

    private void initNormalView(@NonNull Context context, InciteVideoDesConfig config) {
        // A null config is replaced by a default instance so the getters below can be called; the
        // texts then come from that instance's defaults.
        if (config == null) {
            config = new InciteVideoDesConfig();
        }
        // Assigns the field, unlike initOptView, so setRotation can act on this layout later.
        contentView = new RelativeLayout(context);
        int bgWidth = PixelUtils.dp2px(context, 303);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
        //底板，白色背景
        RelativeLayout root = new RelativeLayout(context);
        // Fixed view ids that exist only so the RelativeLayout rules below can refer to siblings;
        // they need to be distinct only within this tree.
        int titleId = 1001;
        int desId = 1002;
        int extId = 1003;
        int rootId = 1004;
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(root, rootParams);
        int paddingLeft = PixelUtils.dp2px(context, 32);
        int paddingBottom = PixelUtils.dp2px(context, 20);
        // The 32dp side padding frames the two buttons aligned to the left and right of the
        // parent. Example: 303dp minus 2 × 32dp leaves 239dp; two 110dp buttons take 220dp,
        // leaving 19dp between them.
        root.setPadding(paddingLeft, 0, paddingLeft, paddingBottom);
        root.setId(rootId);
        //标题
        ExTextView title = new ExTextView(context);
        title.setText(config.getClose_dialog_title());
        title.setId(titleId);
        title.setTextColor(Color.parseColor("#37403E"));
        title.setTextSize(20);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin = PixelUtils.dp2px(context, 36);
        root.addView(title, titleParams);
        //描述
        ExTextView des = new ExTextView(context);
        des.setId(desId);
        des.setText(config.getClose_dialog_des());
        des.setTextSize(16);
        des.setTextColor(Color.parseColor("#A4ABA9"));
        RelativeLayout.LayoutParams desParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The vertical chain is title, then description below it, then the exit button below the
        // description.
        desParams.addRule(RelativeLayout.BELOW, titleId);
        desParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        desParams.topMargin = PixelUtils.dp2px(context, 10);
        root.addView(des, desParams);
        //放弃任务的按钮
        int buttonWidth = PixelUtils.dp2px(context, 110);
        int paddingTop = PixelUtils.dp2px(context, 12);
        RoundRectButton exitBtn = new RoundRectButton.Build(context)
                .text(config.getClose_dialog_exit_des())
                .textSize(16)
                .radius(0.1f)
                .textColor(Color.parseColor("#313332"))
                //边框
                .strokenWidth(PixelUtils.dp2px(context, 1.5f))
                .strokenColor(Color.parseColor("#C8CCCB"))
                //按下
                .pressedColor(Color.parseColor("#E3E7E6"))
                .padding(0, paddingTop, 0, paddingTop)
                .build();
        exitBtn.setId(extId);
        exitBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams eitBtnParams = new RelativeLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        eitBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        eitBtnParams.addRule(RelativeLayout.BELOW, desId);
        eitBtnParams.topMargin = PixelUtils.dp2px(context, 36);
        root.addView(exitBtn, eitBtnParams);
        //继续任务按钮
        RoundRectButton cancelBtn = new RoundRectButton.Build(context)
                .text(config.getClose_dialog_continue_btn_des())
                .radius(0.1f)
                .textColor(Color.parseColor("#2D171D"))
                .fillColor(Color.parseColor("#FFDC25"))
                .pressedColor(Color.parseColor("#ECCB1E"))
                .textSize(16)
                .padding(0, paddingTop, 0, paddingTop)
                .build();
        cancelBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams cancelBtnParams = new RelativeLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Aligning to the exit button's top puts both buttons on one row without a separate BELOW
        // rule.
        cancelBtnParams.addRule(RelativeLayout.ALIGN_TOP, extId);
        root.addView(cancelBtn, cancelBtnParams);

        //背景
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setCornerRadius(PixelUtils.dp2px(context, 5));
        bgDrawable.setColor(Color.WHITE);
        bgDrawable.setSize(bgWidth, 100);
        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
        root.setBackgroundDrawable(bgDrawable);

        DialogCloseView closeView = new DialogCloseView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.BELOW, rootId);
        closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        closeParams.topMargin = PixelUtils.dp2px(context, 24);
        //点击事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClosePromptDialog.this.cancel();
            }
        });
        // cancel() rather than dismiss(), so any cancel listener registered on the dialog also
        // runs.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClosePromptDialog.this.cancel();
            }
        });
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Runs the exit listener first, then finishes the Activity; the dialog itself is not
        // dismissed here.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExitListener != null) {
                    mExitListener.onClick(v);
                }
                // Uses the context captured from the constructor, so the Activity is finished only
                // if the dialog was built with one.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    private void initOptView(@NonNull Context context, InciteVideoDesConfig config) {
        if (config == null) {
            config = new InciteVideoDesConfig();
        }
        // This local shadows the field of the same name. The field stays null for this layout, so
        // setRotation has no effect here.
        RelativeLayout contentView = new RelativeLayout(context);
        int bgWidth = PixelUtils.dp2px(context, 288);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
        //底板，白色背景
        RelativeLayout root = new RelativeLayout(context);
        int secondsTvId = 1001;
        int coninCountTvId = 1002;
        int extId = 1003;
        int rootId = 1004;
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card starts 20dp below the top. The image added later, 66dp tall with no vertical
        // rule, sits at the top, so it overlaps the card's upper 46dp.
        rootParams.topMargin = PixelUtils.dp2px(context, 20);
        contentView.addView(root, rootParams);
        int paddingLeft = PixelUtils.dp2px(context, 32);
        int paddingBottom = PixelUtils.dp2px(context, 20);
        root.setPadding(paddingLeft, 0, paddingLeft, paddingBottom);
        root.setId(rootId);
        //剩余秒数
        mSecondsTextView = new ExTextView(context);
        int secondMargintTop = PixelUtils.dp2px(context, 70);
        mSecondsTextView.setId(secondsTvId);
        mSecondsTextView.setTextSize(17);
        RelativeLayout.LayoutParams secondTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondTvParams.topMargin = secondMargintTop;
        root.addView(mSecondsTextView, secondTvParams);

        //金币数量
        mCoinCountTextView = new ExTextView(context);
        mCoinCountTextView.setId(coninCountTvId);
        mCoinCountTextView.setTextColor(Color.parseColor("#FFBB00"));
        mCoinCountTextView.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams thirdTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        thirdTvParams.topMargin = PixelUtils.dp2px(context, 16);
        thirdTvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        thirdTvParams.addRule(RelativeLayout.BELOW, secondsTvId);
        root.addView(mCoinCountTextView, thirdTvParams);

        //退出按钮
        int buttonWidth = PixelUtils.dp2px(context, 110);
        int paddingTop = PixelUtils.dp2px(context, 12);
        RoundRectButton exitBtn = new RoundRectButton.Build(context)
                .text("放弃金币")
                .textSize(16)
                .radius(0.1f)
                .textColor(Color.parseColor("#313332"))
                //边框
                .strokenWidth(PixelUtils.dp2px(context, 1.5f))
                .strokenColor(Color.parseColor("#C8CCCB"))
                //按下
                .pressedColor(Color.parseColor("#E3E7E6"))
                .padding(0, paddingTop, 0, paddingTop)
                .build();
        exitBtn.setId(extId);
        exitBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams eitBtnParams = new RelativeLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        eitBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        eitBtnParams.addRule(RelativeLayout.BELOW, coninCountTvId);
        eitBtnParams.topMargin = PixelUtils.dp2px(context, 36);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExitListener != null) {
                    mExitListener.onClick(v);
                }
                // Looks up the Activity through the clicked view's context rather than the
                // constructor argument.
                Context activity = v.getContext();
                if (activity instanceof Activity) {
                    ((Activity) activity).finish();
                }
            }
        });
        root.addView(exitBtn, eitBtnParams);
        //继续任务按钮
        RoundRectButton cancelBtn = new RoundRectButton.Build(context)
                .text("继续观看")
                .radius(0.1f)
                .textColor(Color.parseColor("#2D171D"))
                .fillColor(Color.parseColor("#FFDC25"))
                .pressedColor(Color.parseColor("#ECCB1E"))
                .textSize(16)
                .padding(0, paddingTop, 0, paddingTop)
                .build();
        cancelBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams cancelBtnParams = new RelativeLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelBtnParams.addRule(RelativeLayout.ALIGN_TOP, extId);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClosePromptDialog.this.cancel();
            }
        });
        root.addView(cancelBtn, cancelBtnParams);

        // Id 1000 stays apart from the card's ids. The image is added to contentView after root,
        // so where the two overlap it is drawn over the card.
        int topIvId = 1000;
        int topIvWidth = PixelUtils.dp2px(context, 90);
        int topIvHegith = PixelUtils.dp2px(context, 66);
        ExImageView topIv = new ExImageView(context);
        topIv.setId(topIvId);
        // FIT_XY stretches the loaded image to exactly 90dp by 66dp, ignoring its aspect ratio.
        topIv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams topIvparams = new RelativeLayout.LayoutParams(topIvWidth, topIvHegith);
        topIvparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_closeprompt_dialog_top_icon.png")
                .into(topIv);
        contentView.addView(topIv, topIvparams);
        //背景
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setCornerRadius(PixelUtils.dp2px(context, 6));
        bgDrawable.setColor(Color.WHITE);
        bgDrawable.setSize(bgWidth, 100);
        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
        root.setBackgroundDrawable(bgDrawable);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 控制秒数展示
     *
     * @param countTime 需要显示的秒数
     */
    public void updateSecondsView(final int countTime) {
        // Views may only be changed on the main thread, so calls from another thread are posted to
        // the main handler. Calls already on the main thread update at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    setUpSecondsView(countTime);
                }
            });
        } else {
            setUpSecondsView(countTime);
        }

    }

    /**
     * Builds the prefix, the number and the suffix as one string, with the number in the accent
     * color and the rest in dark grey. Example: countTime 15 gives spans [0,2), [2,4) and [4,8)
     * over 8 characters.
     */
    private void setUpSecondsView(int countTime) {
        // Null in the normal layout, so nothing is shown there.
        if (mSecondsTextView != null) {
            String pre = "再看";
            String content = String.valueOf(countTime);
            String after = "秒可领取";
            SpannableStringBuilder ssb = new SpannableStringBuilder(pre + content + after);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#313332"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#313332"));
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#FFBB00"));
            ssb.setSpan(foregroundColorSpan1, 0, pre.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(foregroundColorSpan3, pre.length(), (pre + content).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(foregroundColorSpan2, (pre + content).length(), (pre + content + after).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mSecondsTextView.setText(ssb);
        }
    }

    /**
     * 控制金币数量展示
     *
     * @param coinNum
     */
    private void setUpCoinCountView(int coinNum) {
        if (mCoinCountTextView != null) {
            String pre = "+ ";
            String count = String.valueOf(coinNum);
            String after = " 金币";
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(PixelUtils.dp2px(pAppContext, 24));
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(PixelUtils.dp2px(pAppContext, 48));
            AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(PixelUtils.dp2px(pAppContext, 16));
            SpannableStringBuilder ssb = new SpannableStringBuilder(pre + count + after);
            ssb.setSpan(absoluteSizeSpan1, 0, pre.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(absoluteSizeSpan2, pre.length(), (pre + count).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(absoluteSizeSpan3, (pre + count).length(), (pre + count + after).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mCoinCountTextView.setText(ssb);
        }
    }


    public void setExitListener(View.OnClickListener listener) {
        this.mExitListener = listener;
    }

    /**
     * Fills both text views, then shows the dialog. In the normal layout both setters do nothing.
     * Unlike updateSecondsView, it does not move the work to the main thread.
     */
    public void show(int countTime, int coinNum) {
        setUpSecondsView(countTime);
        setUpCoinCountView(coinNum);
        show();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The hook from LifeCycleDialog runs first; the dialog is then dismissed whatever activity
        // is passed in.
        super.onActivityStopped(activity);
        this.dismiss();
    }

    /**
     * 设置旋转角度
     *
     * @param rotation
     */
    public void setRotation(int rotation) {
        // Acts only when the contentView field is set, which is the normal layout, and the
        // rotation is non-zero. It rotates the layout, then sets it again with the 303dp extent
        // moved from width to height and the width wrapping its content.
        if (contentView != null && rotation != 0) {
            int bgWidth = PixelUtils.dp2px(getContext(), 303);
            contentView.setRotation(rotation);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bgWidth);
            setContentView(contentView, layoutParams);
        }

    }
}
