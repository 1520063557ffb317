package cn.privenex.bridge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.privenex.sdk.delegate.InciteADActivityDelegate;

/**
 * 激励视频页和兼职页的宿主Activity, 页面逻辑交给启动intent选出的delegate
 */
public class InciteADActivity extends Activity {

    private InciteADActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else runs, so onKeyDown and onDestroy can always use the
        // delegate.
        delegate = InciteADActivityDelegate.create(this);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate sees each key first. Default handling such as back closing the page runs
        // only if it returns false.
        return delegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The delegate is released before the Activity finishes its own teardown.
        delegate.onDestroy();
        super.onDestroy();
    }
}
