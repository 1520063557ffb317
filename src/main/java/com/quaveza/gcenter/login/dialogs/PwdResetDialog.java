package com.quaveza.gcenter.login.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
        // The back icon is hidden. The dialog ends through onCloseClick or a successful change,
        // and both run callback.
        ivBack.setVisibility(View.GONE);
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
        // The old password only has to be non-empty. The new one must be 6-20 letters or digits.
        // Both failures show the same toast.
        if (TextUtils.isEmpty(oldPwd) || !StringHelper.isPassword(newPwd)) {
            GCViewTools.toast(getContext(), R.string.gc_login_pwd_error);
            return;
        }
        // This check runs after the format check, so a badly formed new password reports the
        // format error and not the mismatch.
        if (!newPwd.equals(etNewPwdRe.getText().toString())) {
            GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_not_same);
            return;
        }
        // The toast and callback run inside the Runnable given to submit. The dialog is not
        // dismissed here; callback's owner decides that.
        GCLoginApi.changePwd(getContext(), oldPwd, newPwd, submit("修改失败", new Runnable() {
            @Override
            public void run() {
                GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_success);
                callback.onCallback();
            }
        }));
    }

    /**
     * Closing reports through the same callback as success, so the caller cannot tell the two
     * apart.
     */
    @Override
    protected void onCloseClick() {
        callback.onCallback();
    }
}
