package com.quaveza.gcenter.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quaveza.gcenter.base.interfaces.ActivityProxy;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.common.R;

/**
 * 青少年模式详情页：说明青少年模式的规则。The callback hears CODE_CLOSE once when the page closes.
 */
public class GCTeenActivityProxy extends ActivityProxy {

    public static final int CODE_CLOSE = 0;

    private final IBase1CallBack<String> callBack;

    public GCTeenActivityProxy(IBase1CallBack<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        activity.setContentView(R.layout.gc_sdk_activity_layout_teen);
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
    }

    @Override
    public void onDestroy(Activity activity) {
        // There is no once-only guard as in the cert page. Every close, whether by the back icon,
        // the back key or the system, reports CODE_CLOSE with "".
        if (callBack != null) {
            callBack.onCallBack(CODE_CLOSE, "");
        }
    }
}
