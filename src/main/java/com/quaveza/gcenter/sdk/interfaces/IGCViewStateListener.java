package com.quaveza.gcenter.sdk.interfaces;

import android.view.View;

/**
 * SDK 视图(如开屏广告)的显示与隐藏监听，mark 为说明文字
 */
public interface IGCViewStateListener {
    /**
     * Both calls pass the view concerned plus a descriptive mark string.
     */
    void show(View view, String mark);

    void hide(View view, String mark);
}
