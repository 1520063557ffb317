package com.quaveza.gcenter.common.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;

/**
 * 通用加载框：转圈加文字，由请求结束时关闭，用户不能自行取消
 */
public class GCBaseLoading extends Dialog {

    private final TextView tvLoading;

    public GCBaseLoading(Context context) {
        super(context, R.style.GCSdkBaseAlphaDialog);
        setContentView(R.layout.gc_sdk_base_loading);
        // Back press and outside taps both leave it open, so the code that showed it must dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvLoading = findViewById(R.id.tv_loading);
    }

    public void setText(String text) {
        tvLoading.setText(text);
    }
}
