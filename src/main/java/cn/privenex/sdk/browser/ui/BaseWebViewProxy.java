package cn.privenex.sdk.browser.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.bridge.JSCallback;
import cn.privenex.sdk.browser.proload.WebPreloadManager;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告落地页的web view: 开启JS并注入JSCallback, 页面开始和载入完成时上报(lpload), 上报带所属广告的标识
 */
public class BaseWebViewProxy extends WebView implements IWebviewProxy {

    private AdsObject mAdsObject;
    private final JSCallback mJSCallback = new JSCallback();

    /**
     * Comes with JS and DOM storage enabled and the bridge injected, because landing pages call
     * window.JSCallback.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BaseWebViewProxy(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(mJSCallback, JSCallback.JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Fires for every navigation in this view, so one ad can send several begin and ok
                // reports.
                Ch4omeLiteAsyncReport(url, Ch4omeLite.REPORT_LANDPAGE_BEGIN, "NONE");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Ch4omeLiteAsyncReport(url, Ch4omeLite.REPORT_LANDPAGE_OK, "NONE");
            }
        });
    }

    public void setAdsObject(AdsObject adsObject) {
        mAdsObject = adsObject;
    }

    @Override
    public void passSelf(AdsObject adsObject) {
        setAdsObject(adsObject);
    }

    @Override
    public JSCallback getJSCallback() {
        return mJSCallback;
    }

    @Override
    public void loadWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The preloaded page is used only on an exact URL match.
        String html = WebPreloadManager.getInstance().getPreloadHtml(url);
        if (html != null) {
            // Using the URL as base and history entry lets the page's relative links and back
            // navigation work as if it had been loaded from the network.
            loadDataWithBaseURL(url, html, "text/html", "utf-8", url);
        } else {
            loadUrl(url);
        }
    }

    /**
     * 落地页相关上报: op1为事件名(见Ch4omeLite), op2为附带的值(如停留毫秒数, 没有时为"NONE")
     */
    public void Ch4omeLiteAsyncReport(String url, String op1, String op2) {
        Map<String, String> map = new HashMap<>();
        map.put("op1", op1);
        map.put("op2", op2);
        map.put("opt_url", url == null ? "" : url);
        // mAdsObject is null until passSelf or setAdsObject is called, and reports sent before
        // that pass a null ad.
        NetUtils.AsyncRcvReport(getContext(), mAdsObject, "lpload", map);
    }
}
