/*
 * Shows a non-cancelable white card whose text says a QQ contact was copied, then after three
 * seconds opens the QQ client and dismisses itself. The nested WxListener is one shared instance
 * per process that the dialog calls once the launch has been tried: on success it queues four
 * delayed stay reports on a main-thread handler and records the launch time, and on
 * ActivityNotFoundException it sends one not-installed report at once. A later resume call sends a
 * return report with the elapsed milliseconds and drops reports still queued, so calls run in the
 * order launch, sendWxStayMessage, resume.
 */
package cn.privenex.sdk.parttimejob;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.ui.BaseWebViewProxy;
import cn.privenex.sdk.browser.ui.Ch4omeLite;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.LifeCycleDialog;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.PixelUtils;
import cn.privenex.sdk.utils.ToastUtils;

public class QQPromptDialog extends LifeCycleDialog {
    private Context context;
    private CountDownTimer countDownTimer;
    private WxListener listener;
    private LinearLayout contentView;

    /**
     * initView starts the countdown, so the three seconds run from construction rather than from
     * show(); a null listener still lets the launch happen but sends no reports.
     */
    public QQPromptDialog(@NonNull Context context, WxListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Back presses and taps outside cannot close the card, so it closes only through the
        // dismiss call in onFinish.
        setCancelable(false);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        int bgWidth = PixelUtils.dp2px(context, 303);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setCornerRadius(PixelUtils.dp2px(context, 5));
        bgDrawable.setColor(Color.WHITE);
        // The width comes from dp2px but the height of 100 is raw pixels; setBounds then copies
        // these intrinsic values.
        bgDrawable.setSize(bgWidth, 100);
        bgDrawable.setBounds(0, 0, bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight());
        contentView.setBackgroundDrawable(bgDrawable);
        // The content view takes the same width as the drawable and wraps its height, so the card
        // stays bgWidth wide and grows with its three rows.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bgWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);

        TextView textView1 = new TextView(context);
        textView1.setText("导师QQ复制成功");
        textView1.setTextColor(Color.parseColor("#660606"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = PixelUtils.dp2px(context, 50);
        textView1.setLayoutParams(params);
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView2 = new TextView(context);
        textView2.setText("马上就可以和她聊天啦");
        textView2.setTextColor(Color.parseColor("#660606"));
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.topMargin = PixelUtils.dp2px(context, 20);
        textView2.setLayoutParams(params1);

        TextView textView3 = new TextView(context);
        textView3.setText("正在跳转QQ");
        textView3.setTextColor(Color.parseColor("#f60303"));
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = PixelUtils.dp2px(context, 5);
        textView3.setLayoutParams(params2);

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                PixelUtils.dp2px(context, 60),
                PixelUtils.dp2px(context, 50)
        );
        imageView.setLayoutParams(params3);
        // The icon URL is the CDN image base host plus a fixed file name; the ImageView keeps its
        // fixed box size whether or not the load succeeds.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_qq.png")
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .into(imageView);


        // Row with the icon on the left and the red jumping-to-QQ label beside it, added last so
        // it sits under the two headline lines with its own top and bottom spacing.
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.topMargin = PixelUtils.dp2px(context, 40);
        params4.bottomMargin = PixelUtils.dp2px(context, 20);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params4);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(imageView);
        linearLayout.addView(textView3);
        contentView.addView(textView1);
        contentView.addView(textView2);
        contentView.addView(linearLayout);
        // A transparent window background leaves only the rounded white drawable visible.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Called last so the timer starts only once the view tree is complete.
        countDown();
    }

    private void countDown() {
        // Runs 3000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The launch is tried before dismiss, while the dialog still holds its context;
                // dismiss follows both the success path and the not-installed path.
                jumpToQQ(context);
                dismiss();
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops a timer that is still counting when the dialog leaves the window early,
        // so onFinish cannot later open QQ or dismiss a dialog that is already gone.
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 启动QQ，未安装时提示并上报
     */
    private void jumpToQQ(Context context) {
        try {
            // The explicit component with MAIN and LAUNCHER targets the app's splash activity;
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
            // Activity.
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            // Stay reports are queued only after startActivity returns without throwing.
            if (listener != null) {
                listener.sendWxStayMessage(context);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, "检查到您手机没有安装QQ，请安装后使用该功能");
            if (listener != null) {
                listener.sendNoWxStayMessage(context);
            }
        }
    }

    /**
     * Handles one launch at a time: mJumpToWXTime is zero when none is pending and holds the
     * launch time in milliseconds after sendWxStayMessage, and adsObject is attached to every
     * report it sends.
     */
    public static class WxListener {
        private long mJumpToWXTime;
        private AdsObject adsObject;

        /**
         * Drops every queued stay message and clears the static instance so the next getListener
         * builds a new one; the fields of this instance are left as they are.
         */
        public void destory() {
            sHandler.removeCallbacksAndMessages(null);
            listener = null;
        }


        private static WxListener listener;

        /**
         * Returns the shared instance, creating it on first call; once it exists, later calls
         * return it unchanged and their adsObject argument is not applied.
         */
        public static WxListener getListener(Context context, AdsObject adsObject) {
            if (listener == null) {
                listener = new WxListener(context, adsObject);
            }
            return listener;
        }

        private WxListener(Context context, AdsObject adsObject) {
            this.adsObject = adsObject;
        }

        /**
         * Sends the back report only while a launch is pending. Example: launch at 1 000 000 ms
         * and resume at 1 007 000 ms send "7000"; the 1 ms and 5000 ms messages have fired by then
         * and the removal drops the 10000 and 15000 ms ones. Zeroing the time afterwards makes a
         * repeated resume send nothing.
         */
        public void resume(Context context) {
            if (mJumpToWXTime != 0L) {
                sHandler.removeCallbacksAndMessages(null);
                BaseWebViewProxy mWebViewProxy = new BaseWebViewProxy(context);
                mWebViewProxy.setAdsObject(adsObject);
                // The key becomes REPORT_USER_STAYINQQ_BACK and the value is the elapsed time as a
                // decimal string.
                mWebViewProxy.Ch4omeLiteAsyncReport(
                        "",
                        "REPORT_USER_STAYIN${SRC}_BACK".replace("${SRC}", "QQ"),
                        String.valueOf(System.currentTimeMillis() - mJumpToWXTime));
                mJumpToWXTime = 0L;
            }
        }

        /**
         * Bound to the main looper, so queued reports run on the main thread whichever thread
         * queued them; each listener instance owns its own handler.
         */
        private Handler sHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseWebViewProxy obj = (BaseWebViewProxy) msg.obj;
                // A message carrying no proxy object is logged and ignored.
                if (obj == null) {
                    LogMan.e("Ch4omeLite", "BUG: send non-empty message to sHandler with a null Message.obj!");
                    return;
                }
                switch (msg.what) {
                    case Ch4omeLite.MSG_STAYIN_CHUANGYE:
                        // getString falls back to "" when the bundle has no op1, and an empty key
                        // is skipped, so no report leaves without a key; other what values are
                        // ignored.
                        String chuangye_op1 = msg.getData().getString("op1", "");
                        if (!TextUtils.isEmpty(chuangye_op1)) {
                            // adsObject is read when the message fires, not when it was queued.
                            obj.setAdsObject(adsObject);
                            obj.Ch4omeLiteAsyncReport("", chuangye_op1, "NONE");
                        }
                        break;
                    default:
                        break;
                }
            }
        };


        /**
         * Each call creates a fresh BaseWebViewProxy from the given context and sends it in
         * msg.obj, with the report key stored under op1; delayMills counts from the moment of the
         * call.
         */
        private void sendHandleMessage(Context context, int messageWhat, String messageop1, int delayMills) {

            BaseWebViewProxy mWebViewProxy = new BaseWebViewProxy(context);
            Message message = Message.obtain();
            message.what = messageWhat;
            message.obj = mWebViewProxy;
            Bundle bundle = new Bundle();
            bundle.putString("op1", messageop1);
            message.setData(bundle);
            sHandler.sendMessageDelayed(message, delayMills);
        }

        /**
         * Queues four keys: REPORT_USER_STAYINQQ_MEANTIME at 1 ms, _SHORT at 5000 ms, bare
         * REPORT_USER_STAYINQQ at 10000 ms and _LONG at 15000 ms; the handler delivers them by due
         * time, not by the order queued here, and resume drops those still pending.
         */
        public void sendWxStayMessage(Context context) {
            sendHandleMessage(context, Ch4omeLite.MSG_STAYIN_CHUANGYE,
                    "REPORT_USER_STAYIN${SRC}".replace("${SRC}", "QQ"), 10000);
            sendHandleMessage(context, Ch4omeLite.MSG_STAYIN_CHUANGYE,
                    "REPORT_USER_STAYIN${SRC}_MEANTIME".replace("${SRC}", "QQ"), 1);
            sendHandleMessage(context, Ch4omeLite.MSG_STAYIN_CHUANGYE,
                    "REPORT_USER_STAYIN${SRC}_SHORT".replace("${SRC}", "QQ"), 5000);
            sendHandleMessage(context, Ch4omeLite.MSG_STAYIN_CHUANGYE,
                    "REPORT_USER_STAYIN${SRC}_LONG".replace("${SRC}", "QQ"), 15000);
            // Set after queuing so resume measures from here; a second call overwrites the time
            // and adds four more messages next to any still pending.
            mJumpToWXTime = System.currentTimeMillis();
        }

        /**
         * Sent at once rather than through the handler; String.replace swaps both placeholders,
         * giving REPORT_USER_STAYINQQ_NO_QQ with value NONE. mJumpToWXTime is not touched, so a
         * later resume sends no back report for this attempt.
         */
        public void sendNoWxStayMessage(Context context) {
            BaseWebViewProxy mWebViewProxy = new BaseWebViewProxy(context);
            mWebViewProxy.setAdsObject(adsObject);
            mWebViewProxy.Ch4omeLiteAsyncReport(
                    "",
                    "REPORT_USER_STAYIN${SRC}_NO_${SRC}".replace("${SRC}", "QQ"),
                    "NONE");
        }
    }
}
