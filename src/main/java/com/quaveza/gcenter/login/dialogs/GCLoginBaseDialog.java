package com.quaveza.gcenter.login.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.module.dialog.GCBaseLoading;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.login.R;

/**
 * 登录模块弹窗的基类：布局顶部是标题栏(返回、标题、关闭)，内容由子类在 createView 中创建。
 * 弹窗只能经关闭按钮关闭，关闭交给子类的 onCloseClick
 */
public abstract class GCLoginBaseDialog extends Dialog {
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected ImageView ivClose;

    public GCLoginBaseDialog(@NonNull Context context) {
        super(context, R.style.GCLoginDialog);
        // With both off, neither the back key nor a touch outside closes the dialog. Only the
        // close button leads out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected abstract int layoutID();

    protected abstract String title();

    protected abstract void createView(Bundle savedInstanceState);

    protected abstract void onCloseClick();

    /**
     * 返回按钮，默认不处理
     */
    protected void onBackClick() {
    }

    /**
     * 提交请求时显示加载框；成功交给 onSuccess，失败提示 failText(附服务端信息)，取消提示网络异常
     */
    protected IRequestCallback<BasicResponse<Object>> submit(final String failText, final Runnable onSuccess) {
        // Each call creates and shows its own loading dialog, so the returned callback must be
        // used for exactly one request.
        final GCBaseLoading loading = new GCBaseLoading(getContext());
        loading.setText("提交中…");
        GCViewTools.showDialog(loading);
        return new IRequestCallback<BasicResponse<Object>>() {
            @Override
            public void onSuccess(BasicResponse<Object> response) {
                GCViewTools.cancelDialogSafe(loading);
                // The loading dialog is hidden before onSuccess runs, so onSuccess can move on to
                // other screens.
                onSuccess.run();
            }

            @Override
            public void onFailed(BasicApiException e) {
                GCViewTools.cancelDialogSafe(loading);
                String msg = failText;
                // Example: with a server message, the toast reads failText + ":" + message.
                // Without one, it reads failText alone.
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
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(layoutID());
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // The title is set before createView, so a subclass can still replace it there.
        tvTitle.setText(title());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        // This runs last, so ivBack, tvTitle and ivClose are already bound when subclasses use
        // them.
        createView(savedInstanceState);
    }
}
