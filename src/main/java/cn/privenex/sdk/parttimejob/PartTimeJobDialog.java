/*
 * Builds a full-screen, scrollable dialog that shows sign-up progress for a part-time job ad and
 * routes the user to a contact app. The constructor builds the view tree first and then sizes the
 * window. Images load from the CDN base host plus a file name, some names chosen by ParttimeHelper
 * from the ad. The back and finish buttons share a two-press pattern: the first press sets a flag
 * and opens PartTimeJobConfirmDialog, and a later press closes this dialog. Two separate controls
 * both call ParttimeHelper.jump with this dialog, the context and the ad.
 */
package cn.privenex.sdk.parttimejob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;

public class PartTimeJobDialog extends Dialog {

    /**
     * Kept alongside getContext() because the finish handler casts it to Activity and both jump
     * handlers pass it to ParttimeHelper.jump.
     */
    private Context context;
    private AdsObject adsObject;
    /**
     * The first press of each button sets its flag, and nothing here clears it. Every later press
     * takes the dismiss branch, even if the confirm dialog was closed without a choice.
     */
    private boolean backBtnClicked;
    private boolean finishBtnClicked;

    public PartTimeJobDialog(@NonNull Context context, AdsObject adsObject) {
        super(context);
        this.context = context;
        this.adsObject = adsObject;

        // The view tree is set as content first, and initTheme then widens the window that holds
        // it.
        initView();
        initTheme();
    }


    /**
     * Children go into a vertical LinearLayout in the order added at the end: title bar, step
     * image, status text, divider, copy button, jump button, finish button. A ScrollView wraps the
     * column so it can scroll when it is taller than the screen.
     */
    private void initView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams rootLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        FrameLayout titleBar = new FrameLayout(getContext());
        titleBar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        LinearLayout.LayoutParams titleBarParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                PixelUtils.dp2px(getContext(), 56)
        );

        ImageView backView = new ImageView(getContext());
        // The icon URL is the CDN base host with a fixed file name appended. The other images
        // below are built the same way.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_job_back_2.png").into(backView);
        int iconSize = PixelUtils.dp2px(getContext(), 29);
        FrameLayout.LayoutParams backViewLayoutParam = new FrameLayout.LayoutParams(
                iconSize,
                iconSize
        );
        backViewLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        backViewLayoutParam.leftMargin = PixelUtils.dp2px(getContext(), 15);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the dialog stays open and a confirmation is shown. On any later
                // tap the dialog closes without another confirmation.
                if (backBtnClicked) {
                    PartTimeJobDialog.this.dismiss();
                } else {
                    backBtnClicked = true;
                    showConfirmDialog();
                }
            }
        });

        TextView titleView = new TextView(getContext());
        titleView.setText("报名成功");
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setTextSize(18);
        FrameLayout.LayoutParams titleViewLayoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        titleViewLayoutParam.gravity = Gravity.CENTER;
        // The FrameLayout draws children in insertion order, so the centered title sits over the
        // bar and the back icon stays at the left edge with its 15dp margin.
        titleBar.addView(backView, backViewLayoutParam);
        titleBar.addView(titleView, titleViewLayoutParam);


        ImageView stateView = new ImageView(getContext());
        // ParttimeHelper chooses the step image file from the ad, so the picture depends on the
        // ad's data.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + ParttimeHelper.getStepPic(adsObject)).into(stateView);
        int stateViewWidth = PixelUtils.dp2px(getContext(), 297);
        int stateViewHeight = PixelUtils.dp2px(getContext(), 186);
        LinearLayout.LayoutParams stateViewLayoutParam = new LinearLayout.LayoutParams(
                stateViewWidth,
                stateViewHeight
        );
        stateViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        stateViewLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 15);

        TextView stateTextView = new TextView(getContext());
        stateTextView.setText("已分配企业对接人\n直接联系企业，即时获取录取信息");
        stateTextView.setTextColor(Color.parseColor("#00B4FF"));
        stateTextView.setTextSize(15);
        stateTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams stateTextViewLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        stateTextViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        stateTextViewLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 50);

        ImageView lineView = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "bg_job_line.png").into(lineView);
        LinearLayout.LayoutParams lineViewLayoutParam = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(getContext(), 240),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lineViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        lineViewLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 13);


        // The frame stacks copyWxText on top of copyWxImage because the text is added second. The
        // text therefore reads as a label on the button image.
        FrameLayout copyWxLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams copyWxLayoutLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        copyWxLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        copyWxLayoutLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 30);
        // The click is set on the whole frame, so a tap on the image or the label runs the same
        // jump as the jumpWx button below.
        copyWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParttimeHelper.jump(PartTimeJobDialog.this, context, adsObject);
            }
        });
        ImageView copyWxImage = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + ParttimeHelper.getCopyPic(adsObject)).into(copyWxImage);
        int copyWxImageWidth = PixelUtils.dp2px(getContext(), 251);
        int copyWxImageHeight = PixelUtils.dp2px(getContext(), 53);
        FrameLayout.LayoutParams copyWxImageLayoutParam = new FrameLayout.LayoutParams(
                copyWxImageWidth,
                copyWxImageHeight
        );

        TextView copyWxText = new TextView(getContext());
        // The app name from ParttimeHelper appears twice: once before the site name and once in
        // the second line. adsObject.native_material is dereferenced here during construction, so
        // it must be non-null or the dialog cannot be created.
        copyWxText.setText(ParttimeHelper.getJumpAppName(adsObject) + "号："+adsObject.native_material.wx_name_site + "\n复制加" + ParttimeHelper.getJumpAppName(adsObject));
        copyWxText.setTextColor(Color.parseColor("#ffffff"));
        copyWxText.setTextSize(16);
        copyWxText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams copyWxTextLayoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        copyWxTextLayoutParam.gravity = Gravity.CENTER;

        copyWxLayout.addView(copyWxImage, copyWxImageLayoutParam);
        copyWxLayout.addView(copyWxText, copyWxTextLayoutParam);

        ImageView jumpWx = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + ParttimeHelper.getJumpPic(adsObject)).into(jumpWx);
        // The jump button reuses the copy button's 251x53dp size, so the two stacked buttons line
        // up at the same width.
        LinearLayout.LayoutParams jumpWxLayoutParam = new LinearLayout.LayoutParams(
                copyWxImageWidth,
                copyWxImageHeight
        );
        jumpWxLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        jumpWxLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 28);
        jumpWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParttimeHelper.jump(PartTimeJobDialog.this, context, adsObject);
            }
        });

        ImageView finishView = new ImageView(getContext());
        // CENTER_INSIDE keeps the whole finish image visible inside its 251x46dp box without
        // cropping.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "bg_job_finish.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(finishView);
        int finishViewWidth = PixelUtils.dp2px(getContext(), 251);
        int finishViewHeight = PixelUtils.dp2px(getContext(), 46);
        LinearLayout.LayoutParams finishViewLayoutParam = new LinearLayout.LayoutParams(
                finishViewWidth,
                finishViewHeight
        );
        finishViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        finishViewLayoutParam.topMargin = PixelUtils.dp2px(getContext(), 32);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press only has an effect when the context is an Activity. Otherwise the
                // flag is already true and later presses do nothing.
                if (finishBtnClicked) {
                    if (context instanceof Activity) {
                        // The dialog is dismissed before the host Activity is finished, so both
                        // close on the same tap.
                        PartTimeJobDialog.this.dismiss();
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                } else {
                    finishBtnClicked = true;
                    showConfirmDialog();
                }
            }
        });

        linearLayout.addView(titleBar, titleBarParam);
        linearLayout.addView(stateView, stateViewLayoutParam);
        linearLayout.addView(stateTextView, stateTextViewLayoutParam);
        linearLayout.addView(lineView, lineViewLayoutParam);
        linearLayout.addView(copyWxLayout, copyWxLayoutLayoutParam);
        linearLayout.addView(jumpWx, jumpWxLayoutParam);
        linearLayout.addView(finishView, finishViewLayoutParam);

        // The white background is set on the ScrollView because initTheme makes the window
        // background transparent.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollView.addView(linearLayout);

        // rootLayoutParam asks the content to fill the window, which initTheme then sizes to the
        // full screen.
        setContentView(scrollView, rootLayoutParam);
    }

    /**
     * Replaces the default dialog frame with a transparent background, pins the window to the top
     * and sets its width and height to MATCH_PARENT, so the dialog covers the whole screen.
     */
    private void initTheme() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.TOP);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    private void showConfirmDialog() {
        // Each call creates and shows a new confirmation dialog with the same ad. It is opened
        // once for back and once for finish, because each flag is set before the call.
        PartTimeJobConfirmDialog dialog = new PartTimeJobConfirmDialog(getContext(), adsObject);
        dialog.show();
    }
}
