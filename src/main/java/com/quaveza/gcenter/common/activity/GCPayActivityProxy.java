package com.quaveza.gcenter.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaveza.gcenter.base.interfaces.ActivityProxy;

/**
 * 支付页：在网页中打开订单的支付地址。Links of other schemes (pay apps) are handed to the system;
 * back goes back in the page's history before it closes the page. The result is checked by
 * GCPayManager when the game comes to the front again.
 */
public class GCPayActivityProxy extends ActivityProxy {

    private final String url;
    private WebView webView;

    public GCPayActivityProxy(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web links, and a null link, load inside the WebView; any other scheme is handed
                // to the system.
                if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    // If no app handles the scheme, the exception is caught, yet true is still
                    // returned so the WebView never tries to load the link itself.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        activity.setContentView(webView);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // False lets the host handle back, which closes the page.
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        if (webView != null) {
            webView.destroy();
            // Cleared so a back press after destroy never reaches a destroyed WebView.
            webView = null;
        }
    }
}
