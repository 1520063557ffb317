package com.quaveza.gcenter.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.quaveza.gcenter.base.interfaces.ActivityProxy;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.model.GCIdentifyHelper;
import com.quaveza.gcenter.common.utils.GCViewTools;

/**
 * 实名认证页：填写姓名与身份证号提交认证。The callback hears once when the page closes: CODE_SUCCESS
 * with the server's message after a certification passed, CODE_CANCEL with "" when the user left.
 */
public class GCCertActivityProxy extends ActivityProxy {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCEL = 1;

    private final IBase1CallBack<String> callBack;
    /**
     * Guards the single report. A success calls finish, which then runs onDestroy; without this
     * flag the caller would hear CODE_CANCEL right after CODE_SUCCESS.
     */
    private boolean isCallBack = false;

    public GCCertActivityProxy(IBase1CallBack<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        activity.setContentView(R.layout.gc_sdk_activity_layout_cert);
        final EditText etName = activity.findViewById(R.id.et_identify_name);
        final EditText etCard = activity.findViewById(R.id.et_identify_card);
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
        activity.findViewById(R.id.btn_confirm).setOnClickListener(v ->
                GCIdentifyHelper.checkAndSendIdentification(activity, etName.getText().toString(),
                        etCard.getText().toString(), new GCIdentifyHelper.IdentifyCallback() {
                            @Override
                            public void success(String msg) {
                                // Reported before finish, so success takes the one report and the
                                // later cancel from onDestroy is dropped.
                                callBack(CODE_SUCCESS, msg);
                                activity.finish();
                            }

                            @Override
                            public void failure(String error) {
                                // A failed check only toasts and keeps the page open for another
                                // try; the callback is not called.
                                GCViewTools.toast(activity, error);
                            }
                        }));
    }

    @Override
    public void onDestroy(Activity activity) {
        callBack(CODE_CANCEL, "");
    }

    private void callBack(int code, String msg) {
        if (isCallBack) {
            return;
        }
        isCallBack = true;
        if (callBack != null) {
            callBack.onCallBack(code, msg);
        }
    }
}
