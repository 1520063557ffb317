package com.quaveza.gcenter.login.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.chip.ChipPhoneLoginView;
import com.quaveza.gcenter.login.common.Common;
import com.quaveza.gcenter.login.helper.StringHelper;
import com.quaveza.gcenter.login.interfaces.ICallback;

/**
 * 忘记密码：用手机号和短信验证码设置新密码；成功或关闭都回调 callback（回到登录框）
 */
public class FindPwdByPhoneDialog extends GCLoginBaseDialog {
    /**
     * This is called after a successful reset and on close without a null check, so it must not be
     * null.
     */
    private final ICallback callback;
    private ChipPhoneLoginView phoneLoginView;
    private EditText etNewPwd;

    public FindPwdByPhoneDialog(Activity context, ICallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int layoutID() {
        return R.layout.gc_login_dialog_find_pwd_by_phone;
    }

    @Override
    protected String title() {
        return getContext().getString(R.string.gc_login_str_find_pwd);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Back is hidden because this dialog keeps the base no-op onBackClick.
        ivBack.setVisibility(View.GONE);
        phoneLoginView = new ChipPhoneLoginView(getContext(), "FIND_PWD");
        phoneLoginView.setSmsWay(Common.SMS_WAY_FIND_PWD);
        ((FrameLayout) findViewById(R.id.fl_container)).addView(phoneLoginView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFindPwd();
            }
        });
    }

    private void doFindPwd() {
        String phone = phoneLoginView.getPhone();
        String vCode = phoneLoginView.getVCode();
        // The password is not trimmed. It is validated and sent exactly as typed.
        String pwd = etNewPwd.getText().toString();
        if (!StringHelper.isPhoneNumber(phone)) {
            GCViewTools.toast(getContext(), R.string.gc_login_phone_error);
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            GCViewTools.toast(getContext(), R.string.gc_login_vcode_error);
            return;
        }
        // Checks run in the order phone, code, password. The first failure returns before submit
        // runs, so no loading dialog is shown.
        if (!StringHelper.isPassword(pwd)) {
            GCViewTools.toast(getContext(), R.string.gc_login_pwd_error);
            return;
        }
        // submit is evaluated as an argument, so its loading dialog is already showing when
        // findPwd is called.
        GCLoginApi.findPwd(getContext(), phone, vCode, pwd, submit(getContext().getString(R.string.gc_login_find_pwd_fail), new Runnable() {
            @Override
            public void run() {
                GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_success);
                // Success reuses the close callback. Dismissing this dialog is up to that
                // callback.
                callback.onCallback();
            }
        }));
    }

    @Override
    protected void onCloseClick() {
        callback.onCallback();
    }
}
