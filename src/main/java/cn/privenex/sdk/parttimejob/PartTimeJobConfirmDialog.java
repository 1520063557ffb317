/*
 * Shows a full-screen transparent dialog with a centred 256x140dp white card. The card asks the
 * user to confirm having added the merchant account named by ParttimeHelper.getJumpAppName for the
 * given ad. The constructor runs initView to build and set the content, then initTheme to stretch
 * the window over the whole screen, so the FrameLayout root can centre the card. Of the two
 * equal-width choices, the left one just dismisses. The right one passes the dialog, the stored
 * context and the ad to ParttimeHelper.jump and does not dismiss by itself.
 */
package cn.privenex.sdk.parttimejob;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.PixelUtils;

public class PartTimeJobConfirmDialog extends Dialog {

    /**
     * This keeps the context exactly as passed in, unlike getContext(), which a Dialog wraps in
     * its theme; this original is what ParttimeHelper.jump receives.
     */
    private Context context;
    private AdsObject adsObject;

    public PartTimeJobConfirmDialog(@NonNull Context context, AdsObject adsObject) {
        super(context);
        this.context = context;
        this.adsObject = adsObject;
        initView();
        initTheme();
    }

    private void initView() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The root fills the window; together with initTheme's MATCH_PARENT sizing it covers the
        // screen, leaving the card centred and the rest transparent.
        FrameLayout.LayoutParams lv1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);//形状：矩形，默认
        // The card background is a white rectangle with 5dp rounded corners.
        bgDrawable.setCornerRadius(PixelUtils.dp2px(context, 5));//设置圆角
        bgDrawable.setColor(Color.WHITE);//形状的颜色
        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());//设置绘制范围
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The card size is fixed; the choice row gets whatever height the title and divider leave
        // over.
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(PixelUtils.dp2px(getContext(), 256), PixelUtils.dp2px(getContext(), 140));
        dialogParams.gravity = Gravity.CENTER;
        linearLayout.setBackground(bgDrawable);

        TextView title = new TextView(getContext());
        title.setText("请确认已添加商家" + ParttimeHelper.getJumpAppName(adsObject) + "号");
        title.setTextColor(Color.parseColor("#414141"));
        title.setTextSize(18);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The title has 42dp above it and the divider sits 32dp below. The row therefore gets 140
        // - 42 - title height - 32 - 0.5dp; for example, a 24dp-tall title leaves 41.5dp.
        titleParams.topMargin = PixelUtils.dp2px(getContext(), 42);

        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#8D8D8D"));
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelUtils.dp2px(getContext(), 0.5f));
        viewParams.topMargin = PixelUtils.dp2px(getContext(), 32);

        LinearLayout select = new LinearLayout(getContext());
        select.setOrientation(LinearLayout.HORIZONTAL);
        // As the last child of the vertical card, a MATCH_PARENT height makes the row take the
        // remaining card height.
        LinearLayout.LayoutParams selectParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView title1 = new TextView(getContext());
        title1.setText("我已添加");
        title1.setTextColor(Color.parseColor("#8D8D8D"));
        title1.setTextSize(15);
        title1.setGravity(Gravity.CENTER);
        // Both choices use MATCH_PARENT width with weight 1, which a horizontal LinearLayout
        // resolves to equal halves. Each gets 256 + (256 - 512.5) / 2 = 127.75dp on either side of
        // the 0.5dp line.
        LinearLayout.LayoutParams title1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        title1Params.gravity = Gravity.CENTER;
        title1Params.weight = 1;
        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#8D8D8D"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(PixelUtils.dp2px(getContext(), 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);


        TextView title2 = new TextView(getContext());
        title2.setText("立刻添加");
        title2.setTextColor(Color.parseColor("#FF5500"));
        title2.setTextSize(15);
        title2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams title2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        title2Params.gravity = Gravity.CENTER;
        title2Params.weight = 1;
        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; whether it closes after the jump is left to
                // ParttimeHelper.jump, which receives this dialog.
                ParttimeHelper.jump(PartTimeJobConfirmDialog.this, context, adsObject);
            }
        });
        select.addView(title1, title1Params);
        select.addView(line, lineParams);
        select.addView(title2, title2Params);
        linearLayout.addView(title, titleParams);
        linearLayout.addView(view, viewParams);
        linearLayout.addView(select, selectParams);
        frameLayout.addView(linearLayout, dialogParams);
        setContentView(frameLayout, lv1);
    }

    private void initTheme() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Setting the window to MATCH_PARENT in both directions replaces the default dialog window
        // size, so the full-screen FrameLayout, rather than the card, defines the window's bounds.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }
}
