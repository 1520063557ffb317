package com.quaveza.gcenter.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveza.gcenter.base.interfaces.IActivityProxy;

import java.util.HashMap;

/**
 * Starts proxied screens: the proxy is kept under an id that the host Activity (GCProxyActivity)
 * finds in its intent, and dropped when that Activity finishes.
 */
public class ProxyActivityManager {

    static final String KEY_PROXY_ID = "gc_proxy_id";

    private static final ProxyActivityManager INSTANCE = new ProxyActivityManager();

    private final HashMap<String, IActivityProxy> proxies = new HashMap<>();
    private int nextId;

    public static ProxyActivityManager get() {
        return INSTANCE;
    }

    /**
     * @param bundle extras for the host's intent, readable by the proxy through the Activity
     */
    public void startActivity(Activity activity, IActivityProxy proxy, Bundle bundle) {
        String id;
        // The id is raised and the proxy stored under one lock, so two concurrent starts never
        // share an id; ids run 1, 2, 3 and so on.
        synchronized (proxies) {
            id = String.valueOf(++nextId);
            proxies.put(id, proxy);
        }
        Intent intent = new Intent(activity, GCProxyActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // This is set after putExtras so that a gc_proxy_id key in the caller's bundle cannot
        // replace the real id.
        intent.putExtra(KEY_PROXY_ID, id);
        activity.startActivity(intent);
    }

    /**
     * 打开由 proxy 展示的网页界面
     */
    public void startWebActivity(Activity activity, IActivityProxy proxy) {
        startActivity(activity, proxy, null);
    }

    IActivityProxy getProxy(String id) {
        synchronized (proxies) {
            // An intent without the id extra gives null here rather than a map lookup.
            return id == null ? null : proxies.get(id);
        }
    }

    void remove(String id) {
        synchronized (proxies) {
            proxies.remove(id);
        }
    }
}
