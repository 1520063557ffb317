package com.telmenia.authorize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

/**
 * 授权的公共部分：Application 各阶段的初始化入口、游戏 Activity 的引用，以及子类必须转发的生命周期
 */
public abstract class AuthorizeBase {
    private static final String TAG = "AuthorizeBase";

    /**
     * Application.attachBaseContext 收到的 Context
     */
    protected Context baseContext;
    protected Application application;
    /**
     * 游戏 Activity，init 之后才有
     */
    protected Activity context;

    /**
     * Only baseContext is set at this stage; application and context stay null until the later
     * init steps run.
     */
    public void initAttachContext(Context base) {
        baseContext = base;
    }

    /**
     * Application.onCreate 的前半部分，每个进程都会执行
     */
    public void initOnCreateHead(Application app) {
        application = app;
    }

    /**
     * Application.onCreate 的后半部分，只在主进程执行
     */
    public void initOnCreateBack(Application app) {
        // Sets application again, so it is filled in on the main process even if initOnCreateHead
        // was skipped.
        application = app;
        Log.i(TAG, "initOnCreateBack main process " + app.getPackageName());
    }

    public void init(Activity activity) {
        // context stays null before this call, so subclasses must not touch it in the Application
        // stages.
        context = activity;
    }

    public void authorizeLoginWithType(int type) {
        Log.i(TAG, "authorizeLoginWithType type = " + type);
    }

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);
}
