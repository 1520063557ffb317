package com.quaveza.gcenter.hotfix.provider;

import com.jifen.open.webcache.IH5CacheProvider;

/**
 * The H5 cache provider registered in QKServiceManager; the web pages use the WebView's own cache.
 */
public class WebCacheProvider implements IH5CacheProvider {
}
