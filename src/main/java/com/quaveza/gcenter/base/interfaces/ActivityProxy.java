package com.quaveza.gcenter.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * Base for proxied screens: keeps the host's callback and leaves every lifecycle step a no-op
 * unless the screen overrides it.
 */
public abstract class ActivityProxy implements IActivityProxy {

    /**
     * This is null until the host calls setActivityProxyCallback, so a screen must not post
     * messages before then.
     */
    protected Callback activityProxyCallback;

    @Override
    public void setActivityProxyCallback(Callback callback) {
        this.activityProxyCallback = callback;
    }

    @Override
    public void attachBaseContext(Activity activity, Context newBase) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Returning false lets the host finish on back.
        return false;
    }

    @Override
    public void handleMessage(Activity activity, Message msg) {
    }
}
