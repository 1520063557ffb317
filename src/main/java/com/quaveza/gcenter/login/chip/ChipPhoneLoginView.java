package com.quaveza.gcenter.login.chip;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.helper.GCLoginEventReporter;
import com.quaveza.gcenter.login.helper.StringHelper;
import com.quaveza.gcenter.login.interfaces.IKeyBoardListener;

/**
 * 手机号+短信验证码输入面板，用于手机号登录、找回密码、绑定和解绑手机。
 * 获取验证码成功后 60 秒内不能再次获取
 */
public class ChipPhoneLoginView extends LinearLayout {
    /**
     * Right after a successful request the button shows 60s, then 59s down to 1s once a second. It
     * is re-enabled after the 60th second.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * 使用面板的页面，如 LOGIN、BIND_PHONE、UN_BIND_PHONE，随获取验证码埋点上报
     */
    private final String mode;
    private EditText etPhone;
    private EditText etVCode;
    private TextView tvVCode;
    private IKeyBoardListener keyBoardListener;
    private int smsWay;
    /**
     * Seconds left before another code may be requested. Only a successful request sets it.
     */
    private int countDown;

    /**
     * Each tick lowers countDown by one and reposts itself while it is above zero. At zero it
     * restores the button text and color.
     */
    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown > 0) {
                tvVCode.setText(countDown + "s");
                postDelayed(this, 1000);
            } else {
                setVCodeEnabled(true);
                tvVCode.setText(R.string.gc_login_get_v_code);
            }
        }
    };

    public ChipPhoneLoginView(Context context, String mode) {
        super(context);
        this.mode = mode;
        LayoutInflater.from(context).inflate(R.layout.gc_login_child_phone_sms, this, true);
        etPhone = findViewById(R.id.view_account_edit);
        etVCode = findViewById(R.id.et_v_code);
        tvVCode = findViewById(R.id.tv_v_code);
        setVCodeEnabled(true);

        tvVCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVCode();
            }
        });
        etVCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action with a listener set is consumed. Otherwise returning false
                // lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE && keyBoardListener != null) {
                    keyBoardListener.onActionDone();
                    return true;
                }
                return false;
            }
        });
    }

    public void setKeyBoardListener(IKeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    /**
     * 验证码用途，随获取验证码请求发送
     */
    public void setSmsWay(int smsWay) {
        this.smsWay = smsWay;
    }

    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    public String getVCode() {
        return etVCode.getText().toString().trim();
    }

    /**
     * 手机号格式不对时只提示，不发请求；请求期间和倒计时中按钮不可点
     */
    private void requestVCode() {
        String phone = getPhone();
        if (!StringHelper.isPhoneNumber(phone)) {
            GCViewTools.toast(getContext(), R.string.gc_login_phone_error);
            return;
        }
        GCLoginEventReporter.vCodeClick(mode);
        // Disabled before the request so repeated taps cannot send several codes. Before the
        // countdown ends, only a failure or cancel enables it again.
        setVCodeEnabled(false);
        GCLoginApi.getSmsCode(getContext(), phone, smsWay, new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> response) {
                countDown = COUNT_DOWN_SECONDS;
                tvVCode.setText(countDown + "s");
                // The first tick runs one second later, so the displayed 60s lasts a full second.
                postDelayed(countDownTask, 1000);
                etVCode.requestFocus();
            }

            @Override
            public void onFailed(BasicApiException e) {
                setVCodeEnabled(true);
                String msg = GCViewTools.getString(R.string.gc_login_vcode_fetch_error);
                // When the server sends a message, it follows a colon after the generic error
                // text.
                if (e != null && e.message != null && !e.message.isEmpty()) {
                    msg += ":" + e.message;
                }
                GCViewTools.toast(getContext(), msg);
            }

            @Override
            public void onCancel() {
                setVCodeEnabled(true);
                GCViewTools.toast(getContext(), R.string.gc_login_network_error);
            }
        });
    }

    /**
     * 可点时为高亮色，不可点时为灰色
     */
    private void setVCodeEnabled(boolean enabled) {
        tvVCode.setEnabled(enabled);
        tvVCode.setTextColor(getResources().getColor(enabled ? R.color.gc_login_skin_get_v_code : R.color.gc_login_skin_sub_gray_color));
    }

    /**
     * 弹窗关闭时停止倒计时，再显示时可重新获取
     */
    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending tick stops the countdown. The next successful request sets
        // countDown to 60 again.
        removeCallbacks(countDownTask);
        setVCodeEnabled(true);
        tvVCode.setText(R.string.gc_login_get_v_code);
        super.onDetachedFromWindow();
    }
}
