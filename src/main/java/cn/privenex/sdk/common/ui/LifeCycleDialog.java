package cn.privenex.sdk.common.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import cn.privenex.sdk.listener.LifecycleCallbacks;

/**
 * 跟随宿主 Activity 生命周期的弹窗：显示期间监听宿主 Activity，宿主 stop 时回调
 * onActivityStopped（子类可据此关闭），宿主销毁时自动 dismiss，避免窗口泄漏。
 */
public class LifeCycleDialog extends Dialog {
    /**
     * 应用级 Context，可在宿主 Activity 结束后继续使用
     */
    protected final Context pAppContext;
    private Application mApplication;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new LifecycleCallbacks() {
        @Override
        public void onActivityStopped(Activity activity) {
            if (isHost(activity)) {
                LifeCycleDialog.this.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (isHost(activity) && isShowing()) {
                dismiss();
            }
        }
    };

    public LifeCycleDialog(Context context) {
        super(context);
        pAppContext = context.getApplicationContext();
    }

    /**
     * 宿主 Activity 进入后台（stop）时调用
     */
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mApplication == null && pAppContext instanceof Application) {
            mApplication = (Application) pAppContext;
            mApplication.registerActivityLifecycleCallbacks(mCallbacks);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
            mApplication = null;
        }
    }

    /**
     * Without a known host Activity every Activity counts as the host.
     */
    private boolean isHost(Activity activity) {
        Activity host = getOwnerActivity();
        Context context = getContext();
        while (host == null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                host = (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return host == null || host == activity;
    }
}
