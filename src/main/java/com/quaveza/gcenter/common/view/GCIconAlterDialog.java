package com.quaveza.gcenter.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;

/**
 * 带图标的提示弹窗：图标、标题、确认按钮和可隐藏的取消按钮。The cancel button cancels the dialog,
 * so it ends in the cancel listener; without it the dialog cannot be cancelled by back either.
 */
public class GCIconAlterDialog extends Dialog {

    private GCIconAlterDialog(final Builder builder) {
        super(builder.context, R.style.GCSdkBaseAlphaDialog);
        setContentView(R.layout.gc_layout_dlg_icon_model);
        // Back cancels only when the cancel button is visible.
        setCancelable(builder.cancelBtnVisible);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_title);
        Button btConfirm = findViewById(R.id.bt_confirm);
        Button btCancel = findViewById(R.id.bt_cancel);
        tvTitle.setText(builder.title);
        // Empty or null button text keeps the layout's own text.
        if (!TextUtils.isEmpty(builder.confirmText)) {
            btConfirm.setText(builder.confirmText);
        }
        if (!TextUtils.isEmpty(builder.cancelText)) {
            btCancel.setText(builder.cancelText);
        }
        btCancel.setVisibility(builder.cancelBtnVisible ? View.VISIBLE : View.GONE);
        // A confirm click does not close the dialog. Closing is up to the listener.
        btConfirm.setOnClickListener(builder.confirmClickListener);
        // cancel() runs the cancel listener and then the dismiss listener.
        btCancel.setOnClickListener(v -> cancel());
        // Listeners are read once at build time, so later Builder changes do not reach a built
        // dialog.
        setOnCancelListener(builder.cancelListener);
        setOnShowListener(builder.showListener);
        setOnDismissListener(builder.dismissListener);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence confirmText;
        private CharSequence cancelText;
        /**
         * The cancel button, and with it cancel by back, is on by default.
         */
        private boolean cancelBtnVisible = true;
        private View.OnClickListener confirmClickListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnShowListener showListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTvTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setBtConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setBtCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelBtnVisible(boolean cancelBtnVisible) {
            this.cancelBtnVisible = cancelBtnVisible;
            return this;
        }

        public Builder setOnConfirmClickListener(View.OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public GCIconAlterDialog build() {
            return new GCIconAlterDialog(this);
        }
    }
}
