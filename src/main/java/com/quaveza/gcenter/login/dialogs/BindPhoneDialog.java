/*
 * Dialog that binds or unbinds the account's phone number, with the mode fixed by the isUnBind
 * flag given to the constructor. createView embeds a phone-and-code entry view, sets the texts for
 * the mode, wires the confirm button and reports a page-show event. The confirm button and the
 * entry view's keyboard action both go through onActionDone, which validates the phone and code,
 * shows a loading dialog and calls the matching login API. Success is handed back through
 * IBindPhoneCallback together with this dialog, while failure or cancellation only dismisses the
 * loading dialog and shows a toast.
 */
package com.quaveza.gcenter.login.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;
import com.quaveza.gcenter.login.api.GCLoginApi;
import com.quaveza.gcenter.login.chip.ChipPhoneLoginView;
import com.quaveza.gcenter.login.helper.GCLoginEventReporter;
import com.quaveza.gcenter.login.helper.StringHelper;
import com.quaveza.gcenter.login.interfaces.IKeyBoardListener;

/**
 * desc   : 绑定、解绑手机
 */
public class BindPhoneDialog extends GCLoginBaseDialog implements IKeyBoardListener {
    private ChipPhoneLoginView phoneLoginView;
    private IBindPhoneCallback callback;
    private GCBaseLoading loading;
    private Button btConfirm;
    private TextView tvToast;
    private View vSpace;
    /**
     * Set once at construction; it selects the entry view's mode string, the texts, the API call
     * and the reported events.
     */
    private boolean isUnBind;
    /**
     * Holds this dialog so the anonymous request callbacks can pass it to IBindPhoneCallback;
     * inside those callbacks a bare this would be the anonymous object.
     */
    private Dialog _self;

    public interface IBindPhoneCallback {
        void onCloseClick(Dialog dialog);

        void onUnbindSuccess(Dialog dialog);

        void onBindSuccess(Dialog dialog);
    }

    /**
     * cb is called on close and on success without a null check, so it must not be null.
     */
    public BindPhoneDialog(@NonNull Context context, boolean isUnBind, IBindPhoneCallback cb) {
        super(context);
        this.callback = cb;
        this.isUnBind = isUnBind;
        this._self = this;
    }

    @Override
    protected int layoutID() {
        return R.layout.gc_login_dialog_bind_phone;
    }

    /**
     * updateUi later overwrites the title view in both modes, so the unbind dialog still ends up
     * showing its own title.
     */
    @Override
    protected String title() {
        return "绑定密保手机号";
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        loading = new GCBaseLoading(getContext());

        // The entry view is built in code and added to fl_container rather than inflated, so that
        // it can take the mode string at construction.
        phoneLoginView = new ChipPhoneLoginView(getContext(), isUnBind ? "UN_BIND_PHONE" : "BIND_PHONE");
        // Registering this dialog makes the keyboard's done action call onActionDone, the same
        // path the confirm button takes.
        phoneLoginView.setKeyBoardListener(this);
        phoneLoginView.setSmsWay(6);

        FrameLayout flContainer = findViewById(R.id.fl_container);
        btConfirm = findViewById(R.id.btn_confirm);
        tvToast = findViewById(R.id.tv_bind_toast);
        vSpace = findViewById(R.id.v_space);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.gravity = Gravity.CENTER_VERTICAL;

        flContainer.addView(phoneLoginView, lp);
        // updateUi and initClick use the views found above, so they must run after the
        // findViewById calls.
        updateUi();
        initClick();

        if (isUnBind) {
            GCLoginEventReporter.unbindPhonePageShow();
        } else {
            GCLoginEventReporter.bindPhonePageShow();
        }
    }

    /**
     * The back button is hidden in both modes. Bind mode shows the hint toast text and hides the
     * spacer; unbind mode clears and hides the toast and shows the spacer instead.
     */
    private void updateUi() {
        ivBack.setVisibility(View.GONE);
        phoneLoginView.setVisibility(View.VISIBLE);
        btConfirm.setText(R.string.gc_login_str_bind);

        if (isUnBind) {
            tvTitle.setText("解除手机号绑定");
            tvToast.setText("");
            tvToast.setVisibility(View.GONE);
            vSpace.setVisibility(View.VISIBLE);
            btConfirm.setText(R.string.gc_login_str_un_bind);
        } else {
            tvTitle.setText("绑定密保手机号");
            tvToast.setText(R.string.gc_login_str_toast_bind_phone);
            tvToast.setVisibility(View.VISIBLE);
            vSpace.setVisibility(View.GONE);
            btConfirm.setText(R.string.gc_login_str_bind);
        }
    }

    /**
     * 绑定手机号
     */
    private void doBindPhone() {
        String phone = phoneLoginView.getPhone();
        String vCode = phoneLoginView.getVCode();

        // Both checks return before the loading dialog appears, so a bad phone number or an empty
        // code sends no request.
        if (!StringHelper.isPhoneNumber(phone)) {
            GCViewTools.toast(getContext(), R.string.gc_login_phone_error);
            return;
        }

        if (TextUtils.isEmpty(vCode)) {
            GCViewTools.toast(getContext(), R.string.gc_login_vcode_error);
            return;
        }

        loading.setText("绑定中…");
        GCViewTools.showDialog(loading);

        GCLoginApi.bindPhone(getContext(), vCode, phone, new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> response) {
                // 绑定成功
                GCViewTools.cancelSafe(loading);
                GCViewTools.toast(getContext(), "密保手机绑定成功");
                // The dialog is not dismissed here; closing it is left to the callback.
                callback.onBindSuccess(_self);
            }

            @Override
            public void onFailed(BasicApiException error) {
                GCViewTools.cancelDialogSafe(loading);
                String msg = "绑定失败";
                // A null error or an empty message leaves just the prefix, e.g. 绑定失败; otherwise
                // the toast reads 绑定失败:message.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    msg += ":" + error.getMessage();
                }
                GCViewTools.toast(getContext(), msg);
            }

            @Override
            public void onCancel() {
                GCViewTools.cancelDialogSafe(loading);
                GCViewTools.toast(getContext(), "绑定失败，网络异常");
            }
        });
    }

    /**
     * 解绑手机号
     */
    private void unBindPhone() {
        // Uses the same validation as doBindPhone, so the same inputs are rejected before any
        // request.
        String phone = phoneLoginView.getPhone();
        String vCode = phoneLoginView.getVCode();

        if (!StringHelper.isPhoneNumber(phone)) {
            GCViewTools.toast(getContext(), R.string.gc_login_phone_error);
            return;
        }

        if (TextUtils.isEmpty(vCode)) {
            GCViewTools.toast(getContext(), R.string.gc_login_vcode_error);
            return;
        }

        loading.setText("手机解绑中…");
        GCViewTools.showDialog(loading);
        GCLoginApi.ubBindPhone(getContext(), phone, vCode, new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> response) {
                // 解绑成功
                GCViewTools.cancelSafe(loading);
                // A null response dismisses the loading dialog without a toast or callback, which
                // leaves this dialog open for another try.
                if (response != null) {
                    GCViewTools.toast(getContext(), "解绑成功");
                    callback.onUnbindSuccess(_self);
                }
            }

            @Override
            public void onFailed(BasicApiException error) {
                GCViewTools.cancelDialogSafe(loading);
                String msg = "解绑失败";
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    msg += ":" + error.getMessage();
                }
                GCViewTools.toast(getContext(), msg);
            }

            @Override
            public void onCancel() {
                GCViewTools.cancelDialogSafe(loading);
                GCViewTools.toast(getContext(), "解绑失败，网络异常");
            }
        });
    }

    private void initClick() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionDone();
            }
        });
    }

    @Override
    protected void onCloseClick() {
        // Hands this dialog to the caller; any dismissal is up to the callback.
        callback.onCloseClick(_self);
    }

    @Override
    public void onActionDone() {
        // The click event is reported after the attempt, even when validation rejected the input
        // and no request was sent.
        if (isUnBind) {
            unBindPhone();
            GCLoginEventReporter.unbindPhoneClick();
        } else {
            doBindPhone();
            GCLoginEventReporter.bindPhoneClick();
        }
    }
}
