package com.quaveza.gcenter.login.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.helper.StringHelper;

/**
 * 为当前账号设置登录密码；成功后记下已设密码，关闭与成功都交给回调
 */
public class PwdSetDialog extends GCLoginBaseDialog {
    /**
     * Unlike ICallback, this callback gets the dialog and keeps close separate from success, so
     * the caller can dismiss the dialog.
     */
    private final IPwdSetCallback callback;
    private EditText etNewPwd;
    private EditText etNewPwdRe;

    public interface IPwdSetCallback {
        void onCloseClick(Dialog dialog);

        void onPwdSetSuccess(Dialog dialog);
    }

    public PwdSetDialog(Context context, IPwdSetCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int layoutID() {
        return R.layout.gc_login_dialog_set_password;
    }

    @Override
    protected String title() {
        return getContext().getString(R.string.gc_login_str_set);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.GONE);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdRe = (EditText) findViewById(R.id.et_new_pwd_re);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSetPwd();
            }
        });
    }

    private void doSetPwd() {
        String pwd = etNewPwd.getText().toString();
        // Same rule as the reset dialog: 6-20 letters or digits. It is checked before the match
        // with the confirm field.
        if (!StringHelper.isPassword(pwd)) {
            GCViewTools.toast(getContext(), R.string.gc_login_pwd_error);
            return;
        }
        if (!pwd.equals(etNewPwdRe.getText().toString())) {
            GCViewTools.toast(getContext(), R.string.gc_login_change_pwd_not_same);
            return;
        }
        GCLoginApi.setPwd(getContext(), pwd, submit("设置失败", new Runnable() {
            @Override
            public void run() {
                // The account is marked as having a password before the callback runs, so code
                // reached from onPwdSetSuccess already sees it set.
                GCUserInfoManager.get().setSetPwd(true);
                callback.onPwdSetSuccess(PwdSetDialog.this);
            }
        }));
    }

    @Override
    protected void onCloseClick() {
        // Closing passes this dialog too, leaving dismissal to the caller.
        callback.onCloseClick(this);
    }
}
