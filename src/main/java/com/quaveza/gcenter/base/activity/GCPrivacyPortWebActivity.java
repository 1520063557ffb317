package com.quaveza.gcenter.base.activity;

/**
 * 隐私协议网页界面（竖屏），地址在 pri_url 中
 */
public class GCPrivacyPortWebActivity extends BasePortWebActivity {
    /**
     * Reads pri_url instead of Const.WEBVIEW_URL; a missing value shows an empty page.
     */
    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("pri_url");
    }
}
