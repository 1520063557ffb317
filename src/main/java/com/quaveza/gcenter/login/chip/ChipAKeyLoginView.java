/*
 * Shows the one-key login panel: the masked phone number from LoginHelper, a login button and a
 * link to other login methods. Pressing login reports the click, shows a loading indicator and
 * calls LoginKit fastLogin; on success the member id and token go to
 * GCLoginManager.handleLoginSuccess, while failure or cancel toast an error and tell the optional
 * IOneKeyLoginCallback. The same callback handles the switch to account login, and each use of it
 * is null-checked, so the view works without one.
 */
package com.quaveza.gcenter.login.chip;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jifen.open.biz.account.UserModel;
import com.jifen.open.biz.login.LoginKit;
import com.jifen.open.biz.login.callback.IRequestCallback;
import com.jifen.open.biz.login.repository.GeneralResponse;
import com.quaveza.gcenter.base.utils.GQculogUtil;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.helper.GCLoginEventReporter;
import com.quaveza.gcenter.login.helper.LoginHelper;
import com.quaveza.gcenter.login.interfaces.IOneKeyLoginCallback;

public class ChipAKeyLoginView extends LinearLayout {
    private TextView tvPhone;
    private TextView tvOtherLogin;
    private Button btLogin;
    private IOneKeyLoginCallback callback;

    public ChipAKeyLoginView(Context context) {
        super(context);
        initView(context);
    }

    public void setCallback(IOneKeyLoginCallback callback) {
        this.callback = callback;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gc_login_chip_layout_fast_login, this, true);
        tvPhone = findViewById(R.id.tv_phone_number);
        tvOtherLogin = findViewById(R.id.tv_other_login);
        btLogin = findViewById(R.id.btn_login);
        // The phone text is built once here and is not refreshed later.
        SpannableStringBuilder builder = LoginHelper.getSecurityPhone(context);
        tvPhone.setText(builder);
        initCallback();
    }

    private void initCallback() {
        btLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doFastLogin();
            }
        });

        tvOtherLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSwitchToAccount();
                }
            }
        });
    }

    private void doFastLogin() {
        GCLoginEventReporter.fastButtonClick();
        GQculogUtil.wBusiness("开始一键登录");
        // Each of the three result callbacks below hides this loading again, whichever way the
        // request ends.
        GCLoginManager.get().showLoading("快速登录中…");
        LoginKit.get().fastLogin(getContext(), new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                GQculogUtil.wBusiness("一键登录成功");
                GCLoginManager.get().hideLoading();
                UserModel data = response.data;
                // A success response with null data only hides the loading: no login is handled
                // and no failure is reported to callback.
                if (data != null) {
                    GCLoginManager.get().handleLoginSuccess(
                            6,
                            data.getMemberId(),
                            data.getToken(),
                            false
                    );
                }
            }

            public void onFailed(Throwable throwable) {
                GQculogUtil.wBusiness("一键登录失败，错误信息为：" + String.valueOf(throwable));
                GCLoginManager.get().hideLoading();
                String msg = "登录失败";
                // The error detail is appended only when present; e.g. a message of timeout gives
                // 登录失败:timeout, while a null throwable or empty message leaves just 登录失败.
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                    msg = msg + ":" + throwable.getMessage();
                }
                GCViewTools.toast(getContext(), msg);
                if (callback != null) {
                    callback.onOneKeyLoginFail();
                }
            }

            // Cancelling is handled like a failure: the same toast text and the same
            // onOneKeyLoginFail notification.
            public void onCancel() {
                GQculogUtil.wBusiness("取消一键登录，登录失败");
                GCLoginManager.get().hideLoading();
                GCViewTools.toast(getContext(), "登录失败");
                if (callback != null) {
                    callback.onOneKeyLoginFail();
                }
            }
        });
    }
}
