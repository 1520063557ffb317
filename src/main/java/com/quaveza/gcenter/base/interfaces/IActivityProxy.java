package com.quaveza.gcenter.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * A screen that runs inside a host Activity: the host forwards its lifecycle here and hands in a
 * Callback through which the screen posts messages back to handleMessage.
 */
public interface IActivityProxy {

    void setActivityProxyCallback(Callback callback);

    /**
     * Called from the host's attachBaseContext, which Android runs before onCreate.
     */
    void attachBaseContext(Activity activity, Context newBase);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * @return true when the screen handled the back key; otherwise the host finishes
     */
    boolean onBackPressed(Activity activity);

    void handleMessage(Activity activity, Message msg);

    /**
     * The host's message queue, as the screen sees it.
     */
    interface Callback {
        /**
         * what comes back as msg.what in handleMessage, delayed by delayMillis.
         */
        void sendEmptyMessage(int what, long delayMillis);
    }
}
