package com.quaveza.gcenter.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jifen.bridge.Const;

/**
 * 竖屏网页界面：shows the page of the intent's Const.WEBVIEW_URL. Back goes back in the page's
 * history unless it was opened with force_close "1", which closes it at once.
 */
public class BasePortWebActivity extends Activity {

    protected WebView webView;

    /**
     * Subclasses override this; onCreate requests it before the WebView is built.
     */
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * A missing or empty URL leaves the WebView blank instead of failing.
     */
    protected String getUrl() {
        return getIntent().getStringExtra(Const.WEBVIEW_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getScreenOrientation());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Any value other than "1", including a missing extra, keeps history navigation.
        if (!"1".equals(getIntent().getStringExtra("force_close")) && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // onCreate always assigns webView, so it is not null here.
        webView.destroy();
        super.onDestroy();
    }
}
