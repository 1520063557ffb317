package cn.privenex.sdk.utils;

/**
 * 切换到主线程执行
 */
public class MainThreadUtils {

    public static void runOnMainThreadDelay(Runnable runnable, long delayMillis) {
        // Posts to the main handler and returns at once; the runnable runs no earlier than
        // delayMillis.
        HandlerUtil.getMainHandler().postDelayed(runnable, delayMillis);
    }
}
