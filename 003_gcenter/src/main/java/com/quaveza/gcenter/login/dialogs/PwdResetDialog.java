package com.quaveza.gcenter.login.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.helper.StringHelper;
import com.quaveza.gcenter.login.interfaces.ICallback;

/**
 * 修改密码：原密码、新密码、确认新密码；修改成功或关闭都回调 callback
 */
public class PwdResetDialog extends GCLoginBaseDialog {
    private final ICallback callback;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdRe;
    private GCBaseLoading loading;

    public PwdResetDialog(Activity context, ICallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int layoutID() {
        return R.layout.gc_login_dialog_change_dialog;
    }

    @Override
    protected String title() {
        return getContext().getString(R.string.gc_login_str_reset);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.GONE);
        loading = new GCBaseLoading(getContext());
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdRe = (EditText) findViewById(R.id.et_new_pwd_re);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReset();
            }
        });
    }

    private void doReset() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd) || !StringHelper.isPassword(newPwd)) {
            GCViewTools.toast(getContext(), R.string.gc_login_pwd_error);
            return;
        }
        if (!newPwd.equals(etNewPwdRe.getText().toString())) {
            GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_not_same);
            return;
        }
        loading.setText("提交中…");
        GCViewTools.showDialog(loading);
        GCLoginApi.changePwd(getContext(), oldPwd, newPwd, new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> response) {
                GCViewTools.cancelDialogSafe(loading);
                GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_success);
                callback.onCallback();
            }

            @Override
            public void onFailed(BasicApiException e) {
                GCViewTools.cancelDialogSafe(loading);
                String msg = "修改失败";
                if (e != null && !TextUtils.isEmpty(e.message)) {
                    msg += ":" + e.message;
                }
                GCViewTools.toast(getContext(), msg);
            }

            @Override
            public void onCancel() {
                GCViewTools.cancelDialogSafe(loading);
                GCViewTools.toast(getContext(), R.string.gc_login_network_error);
            }
        });
    }

    @Override
    protected void onCloseClick() {
        callback.onCallback();
    }
}
