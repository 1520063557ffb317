package com.quaveza.gcenter.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.model.GCIdentifyHelper;

/**
 * 实名认证弹窗：标题、说明、姓名与身份证输入框和左右两个按钮。The buttons only report to the
 * Callback; closing is up to the caller. Not cancelable by back or outside touch.
 */
public class GCIdentifyDialog extends Dialog {

    /**
     * The builder is kept because checkAndSendIdentification needs its activity and callback.
     */
    private final Builder builder;
    private final EditText etName;
    private final EditText etCard;

    private GCIdentifyDialog(final Builder builder) {
        super(builder.activity, R.style.GCSdkBaseAlphaDialog);
        this.builder = builder;
        // Back never closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.gc_sdk_base_dialog_identify);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        View editContainer = findViewById(R.id.edit_container);
        etName = findViewById(R.id.et_identify_name);
        etCard = findViewById(R.id.et_identify_card);
        Button btLeft = findViewById(R.id.bt_left);
        Button btRight = findViewById(R.id.bt_right);

        tvTitle.setText(builder.title);
        // An empty title is hidden rather than shown as a blank row.
        tvTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        tvContent.setText(builder.msg);
        // This one flag hides both the name and the ID input.
        editContainer.setVisibility(builder.hideEditField ? View.GONE : View.VISIBLE);
        btLeft.setVisibility(builder.hideLeftBtn ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(builder.leftBtn)) {
            btLeft.setText(builder.leftBtn);
        }
        if (!TextUtils.isEmpty(builder.rightBtn)) {
            btRight.setText(builder.rightBtn);
        }
        // The callback is read without a null check when clicked, so setCallback must be called
        // before the dialog is used.
        btLeft.setOnClickListener(v -> builder.callback.onLeftBtnClick());
        btRight.setOnClickListener(v -> builder.callback.onRightBtnClick());
        setOnShowListener(builder.showListener);
        setOnDismissListener(builder.dismissListener);
    }

    /**
     * Checks the typed name and ID number and, when they pass, sends them for certification; the
     * server's answer comes to identifySuccess / identifyFailure.
     */
    public void checkAndSendIdentification() {
        // This reads the inputs as they are at call time. The dialog stays open whatever the
        // outcome.
        GCIdentifyHelper.checkAndSendIdentification(builder.activity, etName.getText().toString(),
                etCard.getText().toString(), new GCIdentifyHelper.IdentifyCallback() {
                    @Override
                    public void success(String msg) {
                        builder.callback.identifySuccess(msg);
                    }

                    @Override
                    public void failure(String error) {
                        builder.callback.identifyFailure(error);
                    }
                });
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence title;
        private CharSequence msg;
        private CharSequence leftBtn;
        private CharSequence rightBtn;
        /**
         * By default the inputs and the left button are shown.
         */
        private boolean hideEditField = false;
        private boolean hideLeftBtn = false;
        private Callback callback;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setLeftBtn(CharSequence leftBtn) {
            this.leftBtn = leftBtn;
            return this;
        }

        public Builder setRightBtn(CharSequence rightBtn) {
            this.rightBtn = rightBtn;
            return this;
        }

        public Builder setHideEditField(boolean hideEditField) {
            this.hideEditField = hideEditField;
            return this;
        }

        public Builder setHideLeftBtn(boolean hideLeftBtn) {
            this.hideLeftBtn = hideLeftBtn;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public GCIdentifyDialog build() {
            return new GCIdentifyDialog(this);
        }
    }

    /**
     * Every step is optional: a caller overrides the ones its dialog uses.
     */
    public abstract static class Callback {
        public void onLeftBtnClick() {
        }

        public void onRightBtnClick() {
        }

        public void identifySuccess(String msg) {
        }

        public void identifyFailure(String msg) {
        }
    }
}
