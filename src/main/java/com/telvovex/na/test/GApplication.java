/*
 * Supplies the game-center SDK's application base class with its configuration through an
 * overridden parameter hook. It also logs when the application is created and answers yes when the
 * base class asks whether to request permissions on the splash screen.
 */
package com.telvovex.na.test;

import android.util.Log;

import com.quaveza.gcenter.sdk.GCParams;
import com.quaveza.gcenter.sdk.activity.GameApplication;

public class GApplication extends GameApplication {
    //override to get Params
    @Override
    public GCParams getParams_2() {
        // A new params object is built on every call from fixed app, account, client, native,
        // analytics and crash-report identifiers, version "530" and debug mode on.
        return new GCParams.Builder().
                setAppId("YOUR_APP_ID")  //平台分配的APP ID
                .setAccountId("YOUR_ACCOUNT_ID") //统计平台分配的APP ID
                .setClientId("YOUR_CLIENT_ID")  //平台分配的账户渠道ID
                .setNativeId("YOUR_NATIVE_ID") //平台分配的APPID
                .setVersionId("530")
                .setAppNameEn("game_btbzg")
                .setUMAppKey("YOUR_UM_APP_KEY")//友盟appKey
                .setBugLyAppId("YOUR_BUGLY_APP_ID")//bug上报的id
                .setDebug(true) //是否为DEBUG模式
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logged at error level under tag "TT", so it shows in logcat even when lower levels are
        // filtered out.
        Log.e("TT","TT-Start");
    }

    @Override
    public boolean needRequestPermissionInSplash() {
        // Always true, so the splash permission request is never skipped by this override.
        return true;
    }
}
