package cn.privenex.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.privenex.sdk.listener.LifecycleCallbacks;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 记录宿主当前存活的Activity, 栈顶即当前界面
 */
public class ActivityStack extends LifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Weak references keep the stack from holding a destroyed Activity alive; cleared entries are
     * pruned in remove.
     */
    private final LinkedList<WeakReference<Activity>> stack = new LinkedList<>();

    private boolean registered = false;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    private ActivityStack() {
    }

    /**
     * 注册生命周期回调, 重复调用只注册一次
     */
    public synchronized void init(Context context) {
        if (registered || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Only an Application can register callbacks; otherwise registered stays false and a later
        // init tries again.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /**
     * 当前栈顶的Activity, 无则返回null
     */
    public synchronized Activity getCurrentActivity() {
        // Scans from the top, skipping cleared and finishing entries, so a closing screen is never
        // returned.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private synchronized void remove(Activity activity) {
        // Goes backwards so removing by index skips no element; every cleared reference is dropped
        // as well.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each Activity in the stack at most once.
        remove(activity);
        synchronized (this) {
            stack.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 回到前台的界面移到栈顶
        remove(activity);
        synchronized (this) {
            stack.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Also prunes references cleared by the garbage collector.
        remove(activity);
    }
}
