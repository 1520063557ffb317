package com.quaveza.gcenter.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quaveza.gcenter.base.interfaces.IActivityProxy;
import com.quaveza.gcenter.base.module.GCWeakHandler;

/**
 * 代理界面的宿主：runs the IActivityProxy that ProxyActivityManager started, forwarding the
 * lifecycle to it and delivering the messages it posts.
 */
public class GCProxyActivity extends Activity implements Handler.Callback, IActivityProxy.Callback {

    protected IActivityProxy proxy;
    private final Handler handler = new GCWeakHandler(this);

    /**
     * May return null, for example when the manager no longer holds this id.
     */
    protected IActivityProxy findProxy() {
        return ProxyActivityManager.get().getProxy(getIntent().getStringExtra(ProxyActivityManager.KEY_PROXY_ID));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may assign proxy before calling super.onCreate; it is looked up only if still
        // unset.
        if (proxy == null) {
            proxy = findProxy();
        }
        // After the process was killed the proxy is gone: nothing to show.
        if (proxy == null) {
            finish();
            return;
        }
        // The callback is set before onCreate so the proxy can already post messages from it.
        proxy.setActivityProxyCallback(this);
        proxy.onCreate(this, savedInstanceState);
    }

    @Override
    public void sendEmptyMessage(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (proxy != null) {
            proxy.handleMessage(this, msg);
        }
        // Every message counts as handled, even when there is no proxy.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proxy != null) {
            proxy.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (proxy != null) {
            proxy.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first so none reaches the proxy after its onDestroy.
        handler.removeCallbacksAndMessages(null);
        if (proxy != null) {
            proxy.onDestroy(this);
        }
        // Only a real finish frees the proxy; a destroy for a configuration change keeps it for
        // the recreated Activity.
        if (isFinishing()) {
            ProxyActivityManager.get().remove(getIntent().getStringExtra(ProxyActivityManager.KEY_PROXY_ID));
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (proxy != null) {
            proxy.onNewIntent(this, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (proxy != null) {
            proxy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The proxy decides first; default back handling runs only when it returns false or is
        // absent.
        if (proxy == null || !proxy.onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
