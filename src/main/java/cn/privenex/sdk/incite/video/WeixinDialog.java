/*
 * Shows a popup that cannot be cancelled. It confirms that an ID was copied and walks the user
 * through two illustrated steps. A button opens the messaging app via jumpToWeixin, and a close
 * icon dismisses the popup. The constructor builds the whole view tree in code: a 288dp-wide
 * vertical column holding a shadowed white card and, beneath that card, the close icon. Every
 * image is fetched from ApiConstants' CDN image host plus a fixed file name. The popup closes only
 * through the button, the close icon or onActivityStopped, because back presses and outside
 * touches are disabled.
 */
package cn.privenex.sdk.incite.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.LifeCycleDialog;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ShadowDrawable;
import cn.privenex.sdk.utils.ToastUtils;

public class WeixinDialog extends LifeCycleDialog {
    public WeixinDialog(@NonNull final Context context, AdsObject adsObject) {
        super(context);
        Window window = getWindow();
        // A transparent window background replaces the default dialog frame, so only the shadowed
        // card and the close icon under it are visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // The back key and touches outside the card are ignored; the two click listeners and
        // onActivityStopped are the only ways this popup closes.
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setOrientation(LinearLayout.VERTICAL);
        // The column is fixed at 288dp. After the card's 16dp side padding, 256dp of inner width
        // remains, which the step rows, the 238dp illustrations and the full-width button share.
        int width = PixelUtils.dp2px(context, 288);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        setContentView(content, layoutParams);
        LinearLayout dialogView = new LinearLayout(context);
        int paddingTop = PixelUtils.dp2px(context, 32);
        int paddingLeft = PixelUtils.dp2px(context, 16);
        int paddingRight = PixelUtils.dp2px(context, 16);
        int paddingBottom = PixelUtils.dp2px(context, 24);
        // The card gets a white fill and a translucent black shadow; an alpha of 0x33 is 51/255,
        // about 20% opacity.
        ShadowDrawable.setShadowDrawable(
                dialogView, Color.WHITE, PixelUtils.dp2px(context, 6f), Color.parseColor("#33000000"), 0, 0, 0);
        dialogView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParamsDialog = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        content.addView(dialogView, layoutParamsDialog);
        /**
         * 添加标题
         */
        TextView title = new TextView(context);
        title.setText("微信号复制成功");
        title.setTextColor(Color.parseColor("#313332"));
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lv1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        dialogView.addView(title, lv1);
        /**
         * 添加搜索标题
         */
        LinearLayout searchTextLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lv2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A 24dp gap separates the first step row from the title.
        lv2.setMargins(0, PixelUtils.dp2px(context, 24), 0, 0);
        dialogView.addView(searchTextLayout, lv2);
        ImageView search1 = new ImageView(context);
        LinearLayout.LayoutParams lv3 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 18),
                PixelUtils.dp2px(context, 18)
        );
        // The step badge is an 18dp square followed by an 8dp gap, so the instruction text starts
        // 26dp from the card's inner left edge.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_step_1.png").into(search1);
        lv3.setMargins(0, 0, PixelUtils.dp2px(context, 8), 0);
        searchTextLayout.addView(search1, lv3);
        TextView searchTitle = new TextView(context);
        searchTitle.setText("在微信中找到搜索入口，并点击");
        searchTitle.setTextSize(15);
        searchTitle.setTextColor(Color.parseColor("#313332"));
        searchTextLayout.addView(searchTitle);
        /**
         * 添加搜索图片
         */
        LinearLayout searchImgLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lv4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lv4.setMargins(0, PixelUtils.dp2px(context, 4), 0, 0);
        // Gravity.END pushes the 238dp illustration to the right of the 256dp content width,
        // leaving 18dp free on its left so it sits roughly under the step text.
        searchImgLayout.setGravity(Gravity.END);
        dialogView.addView(searchImgLayout, lv4);
        ImageView searchImg = new ImageView(context);
        LinearLayout.LayoutParams lv5 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 238),
                PixelUtils.dp2px(context, 68)
        );
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "img_step_1.png").into(searchImg);
        searchImgLayout.addView(searchImg, lv5);
        /**
         * 添加点击标题
         */
        LinearLayout clickTextLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lv6 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A 14dp gap separates the second step from the first step's illustration.
        lv6.setMargins(0, PixelUtils.dp2px(context, 14), 0, 0);
        dialogView.addView(clickTextLayout, lv6);
        ImageView click1 = new ImageView(context);
        LinearLayout.LayoutParams lv7 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 18),
                PixelUtils.dp2px(context, 18)
        );
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_step_2.png").into(click1);
        lv7.setMargins(0, 0, PixelUtils.dp2px(context, 8), 0);
        clickTextLayout.addView(click1, lv7);
        TextView clickTitle = new TextView(context);
        clickTitle.setText("粘贴导师微信号，即可关注导师马上赚钱！");
        clickTitle.setTextSize(15);
        clickTitle.setTextColor(Color.parseColor("#313332"));
        clickTextLayout.addView(clickTitle);
        /**
         * 添加点击图片
         */
        LinearLayout clickImgLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lv8 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lv8.setMargins(0, PixelUtils.dp2px(context, 4), 0, 0);
        clickImgLayout.setGravity(Gravity.END);
        dialogView.addView(clickImgLayout, lv8);
        ImageView clickImg = new ImageView(context);
        LinearLayout.LayoutParams lv9 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 238),
                PixelUtils.dp2px(context, 68)
        );
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "img_step_2.png").into(clickImg);
        clickImgLayout.addView(clickImg, lv9);
        // The button is opaque green with 12dp top and bottom padding; it gets zero horizontal
        // padding and spans the full card width through layoutParams2.
        RoundRectButton btn = new RoundRectButton.Build(context)
                .text("点击跳转至微信")
                .radius(0.1f)
                .textColor(Color.parseColor("#ffffff"))
                .fillColor(Color.parseColor("#ff00c882"))
                .textSize(17)
                .padding(0, PixelUtils.dp2px(context, 12), 0, PixelUtils.dp2px(context, 12))
                .build();
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams2.setMargins(0, PixelUtils.dp2px(context, 20), 0, 0);
        dialogView.addView(btn, layoutParams2);
        // The popup dismisses after every launch attempt, whether or not it succeeded. A missing
        // app still produces the toast, because jumpToWeixin raises it before dismiss runs.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWeixin(context);
                dismiss();
            }
        });
        /**
         * close icn
         */
        ImageView close = new ImageView(context);
        LinearLayout.LayoutParams lv10 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 36),
                PixelUtils.dp2px(context, 36)
        );
        // The close icon is added to the outer column rather than the card, so it sits 24dp below
        // the white area, centred by the column's horizontal gravity.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_close_pop.png").into(close);
        lv10.setMargins(0, PixelUtils.dp2px(context, 24), 0, 0);
        content.addView(close, lv10);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * When the hosting activity stops, as reported through LifeCycleDialog's callback, the base
     * handling runs first and then the popup is closed.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        dismiss();
    }

    /**
     * 跳转到微信
     */
    private void jumpToWeixin(Context context) {
        try {
            // An explicit MAIN/LAUNCHER intent targets a fixed package and launcher activity,
            // opening the app as its home-screen icon would.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the passed context is not an
            // Activity; without the flag such a launch throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This is reached when the target component is not installed. A short toast asks the
            // user to install the app, and the exception goes no further.
            ToastUtils.showShort(context, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
