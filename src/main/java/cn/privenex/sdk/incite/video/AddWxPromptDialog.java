/*
 * Shows a non-cancelable centered card with three fixed text lines and a remotely loaded icon.
 * About three seconds later it launches an external chat app's launcher activity and reports the
 * outcome to the listener. The constructor builds the view tree and starts the timer at once, so
 * the countdown begins at construction, not at show(). The timer's finish path opens the app, then
 * dismisses the dialog if the host activity still exists. Detaching the window cancels the timer,
 * so a dialog removed early never launches anything.
 */
package cn.privenex.sdk.incite.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.LifeCycleDialog;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;

/**
 * 联系导师时跳转到微信的引导弹窗
 *
 */
public class AddWxPromptDialog extends LifeCycleDialog {
    /**
     * Vertical root of the card; its 303dp width comes from the layout params passed to
     * setContentView, not from the view itself.
     */
    private LinearLayout contentView;
    /**
     * Kept so the timer callback can start the activity and check whether the dialog was built on
     * an Activity.
     */
    private Context context;
    /**
     * Held so onDetachedFromWindow can cancel a countdown that has not finished yet.
     */
    private CountDownTimer countDownTimer;
    /**
     * May be null; every callback call below is guarded.
     */
    private InciteVideoBtnClickListener listener;

    public AddWxPromptDialog(@NonNull Context context,InciteVideoBtnClickListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Back key and outside taps cannot close the dialog, so the timer path is the only way
        // this class dismisses it.
        setCancelable(false);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int bgWidth = PixelUtils.dp2px(context,303);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setCornerRadius(PixelUtils.dp2px(context,5));
        bgDrawable.setColor(Color.WHITE);
        bgDrawable.setSize(bgWidth,100);
        // Bounds follow the intrinsic size given by setSize: bgWidth pixels wide and 100 px tall.
        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
        contentView.setBackgroundDrawable(bgDrawable);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView,layoutParams);
        TextView textView1 = new TextView(context);
        textView1.setText("导师微信复制成功");
        textView1.setTextColor(Color.parseColor("#660606"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = PixelUtils.dp2px(context,50);
        textView1.setLayoutParams(params);
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView2 = new TextView(context);
        textView2.setText("马上就可以和她聊天啦");
        textView2.setTextColor(Color.parseColor("#660606"));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.topMargin = PixelUtils.dp2px(context,20);
        textView2.setLayoutParams(params1);

        TextView textView3 = new TextView(context);
        textView3.setText("正在跳转微信");
        textView3.setTextColor(Color.parseColor("#f60303"));
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = PixelUtils.dp2px(context,5);
        textView3.setLayoutParams(params2);

        ImageView imageView = new ImageView(context);
        // Icon box is 60dp by 50dp; CENTER_INSIDE keeps the loaded image inside it without
        // cropping.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(PixelUtils.dp2px(context,60),PixelUtils.dp2px(context,50));

        imageView.setLayoutParams(params3);
        // The image URL is the CDN base host plus a fixed file name; fetching and binding are left
        // to ImageLoaderHelper.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"icon_wechat.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(imageView);
        // Horizontal row that puts the icon to the left of the third text line, centered
        // vertically. Its 40dp top and 20dp bottom margins give the card its lower spacing.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.topMargin = PixelUtils.dp2px(context,40);
        params4.bottomMargin = PixelUtils.dp2px(context,20);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params4);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(imageView);
        linearLayout.addView(textView3);
        contentView.addView(textView1);
        contentView.addView(textView2);
        contentView.addView(linearLayout);
        getWindow().setGravity(Gravity.CENTER);
        // A transparent window background leaves only the rounded white card visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The countdown starts here, during construction, whether or not show() is ever called.
        countDown();
    }

    private void countDown(){
        // Runs 3000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an
        // effect, about 3 s after construction.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The launch is attempted first and does not depend on the dismiss check that
                // follows.
                jumpToWeixin(context);
                // Dismisses only when the dialog's context is an Activity that ContextUtils
                // reports as still existing; otherwise the dialog is left as it is.
                if (context instanceof  Activity && ContextUtils.checkActivityExist((Activity) context)){
                    AddWxPromptDialog.this.dismiss();
                }
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling on detach means a dialog dismissed within the first 3 s never reaches
        // onFinish and never opens the app.
        super.onDetachedFromWindow();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * Starts the app's launcher activity through an explicit component. On success it calls
     * sendWxStayMessage; if no activity matches, it catches ActivityNotFoundException, shows a
     * short toast and calls sendNoWxStayMessage instead.
     */
    private void jumpToWeixin(Context context){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets startActivity work when the context is not an Activity, and opens the
            // app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            // The listener hears of success only after startActivity has returned without
            // throwing.
            if (listener!=null){
                listener.sendWxStayMessage(context);
            }
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(context,"检查到您手机没有安装微信，请安装后使用该功能");
            if (listener!=null){
                listener.sendNoWxStayMessage(context);
            }
        }
    }
}
