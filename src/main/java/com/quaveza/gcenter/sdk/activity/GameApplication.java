/*
 * An abstract Application base that forwards startup and configuration-change events to the
 * GCenterSDK singleton. Subclasses must supply a GCParams through getParams_2, which is handed to
 * the SDK in attachBaseContext, ahead of applicationInit in onCreate. The privacy callback and the
 * two permission-list methods are defaults that only log or return null, and subclasses can
 * override them.
 */
package com.quaveza.gcenter.sdk.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.quaveza.gcenter.sdk.GCParams;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.interfaces.IPrivacyCheckCallback;

import java.util.ArrayList;

public abstract class GameApplication extends Application implements IPrivacyCheckCallback {

    private static final String TAG = GameApplication.class.getSimpleName();

    public abstract GCParams getParams_2();

    /**
     * 是否需要在 Splash 动态申请必要权限
     */
    public boolean needRequestPermissionInSplash() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // getParams_2 runs here, before onCreate, so it must not rely on state set up in onCreate.
        GCenterSDK.getInstance().appAttachBaseContext(base, getParams_2());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GCenterSDK.getInstance().appConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application is passed after super.onCreate(), so the SDK receives it once the base
        // Application has been set up.
        GCenterSDK.getInstance().applicationInit(this);
    }

    @Override
    public void onPrivacyChecked(Application application, final Context context, boolean needRequestPermissionInSplash) {
        Log.i(TAG, "onPrivacyChecked execute");
    }

    /**
     * The default here is null, not an empty list, so callers of this and
     * getNecessaryPermissionList must handle null unless a subclass overrides them.
     */
    public ArrayList<String> getPermissionList() {
        return null;
    }

    public ArrayList<String> getNecessaryPermissionList() {
        return null;
    }
}
