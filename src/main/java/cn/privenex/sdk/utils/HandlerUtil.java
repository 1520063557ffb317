package cn.privenex.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程Handler与业务后台线程Handler
 */
public class HandlerUtil {

    /**
     * Volatile for the double-checked lazy creation below.
     */
    private static volatile Handler sMainHandler;

    private static volatile Handler sBusinessHandler;

    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (HandlerUtil.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * 单一后台线程, 上报等耗时任务按顺序在此执行
     */
    public static Handler getBusinessHandler() {
        if (sBusinessHandler == null) {
            synchronized (HandlerUtil.class) {
                if (sBusinessHandler == null) {
                    HandlerThread thread = new HandlerThread(ContextUtils.getThreadName("business"));
                    // The thread must run before getLooper, which returns null for an unstarted
                    // thread and otherwise waits until the looper is ready.
                    thread.start();
                    sBusinessHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sBusinessHandler;
    }
}
