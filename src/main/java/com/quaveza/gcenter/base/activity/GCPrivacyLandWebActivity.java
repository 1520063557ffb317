package com.quaveza.gcenter.base.activity;

/**
 * 隐私协议网页界面（横屏），地址在 pri_url 中
 */
public class GCPrivacyLandWebActivity extends BaseLandWebActivity {
    /**
     * Reads pri_url instead of Const.WEBVIEW_URL; orientation stays landscape.
     */
    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("pri_url");
    }
}
