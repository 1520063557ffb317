package cn.privenex.sdk.browser.proload;

import android.text.TextUtils;

import cn.privenex.sdk.common.http.lite.HttpLite;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 落地页预加载: 广告展示时先下载其落地页HTML放在内存中(按地址, 最多MAX_PAGES页, 先进先出),
 * 打开该落地页的web view直接从这里载入
 */
public class WebPreloadManager {

    private static final int MAX_PAGES = 10;

    private static volatile WebPreloadManager sInstance;

    /**
     * There is no access order, so eviction goes by when a page was first stored, not by recent
     * reads. Saving an 11th page drops the oldest.
     */
    private final Map<String, String> mPages = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX_PAGES;
        }
    };

    public static WebPreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (WebPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new WebPreloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 只预加载http(s)地址, 已有的不再下载; 页面只按地址存放, 实验特征和站点id不影响它
     */
    public void doPreloadHtml(final String url, String expFeature, int siteId) {
        // The prefix check also admits https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        synchronized (mPages) {
            // Only pages already stored are skipped. A download still in progress is not tracked,
            // so repeated calls before it finishes each start one.
            if (mPages.containsKey(url)) {
                return;
            }
        }
        HttpLite.get().doGetRequest(url, null, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(String html) {
                // Empty bodies are not stored, so a later call downloads the page again.
                if (!TextUtils.isEmpty(html)) {
                    synchronized (mPages) {
                        mPages.put(url, html);
                    }
                }
            }
        });
    }

    /**
     * 预加载好的落地页HTML, 没有时为null
     */
    public String getPreloadHtml(String url) {
        synchronized (mPages) {
            return mPages.get(url);
        }
    }
}
