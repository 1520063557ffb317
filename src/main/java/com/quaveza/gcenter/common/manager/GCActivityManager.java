package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;

/**
 * 记录应用中打开的 Activity：最近创建或回到前台的在最后，用于取当前页面和关闭应用
 */
public class GCActivityManager implements Application.ActivityLifecycleCallbacks {

    private final ArrayList<Activity> activities = new ArrayList<>();
    private Application application;

    /**
     * The holder class creates the instance lazily on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class Inner {
        private static final GCActivityManager i = new GCActivityManager();
    }

    public static GCActivityManager getInstance() {
        return Inner.i;
    }

    /**
     * 记录该 Application 的页面(同一 Application 只注册一次)
     */
    public synchronized void init(Application application) {
        // The same Application again does nothing, so callbacks are never registered twice. A
        // different one clears the list first.
        if (this.application != application) {
            this.application = application;
            activities.clear();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * 当前页面，没有打开的页面时为 null
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有页面并结束进程
     */
    public void closeApp() {
        ArrayList<Activity> opened;
        synchronized (this) {
            // The list is copied under the lock and the Activities are finished outside it.
            // Lifecycle callbacks that change the live list then cannot disturb this loop.
            opened = new ArrayList<>(activities);
        }
        // Newest first, from the top of the stack down.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).finish();
        }
        // Runs straight after finish() requests, which do not wait for each Activity to be
        // destroyed.
        Process.killProcess(Process.myPid());
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first moves an already tracked Activity to the end instead of adding it twice.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // Resuming also moves the Activity to the end, so the top is the one most recently created
        // or resumed. The nested call reuses the lock already held.
        onActivityCreated(activity, null);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
