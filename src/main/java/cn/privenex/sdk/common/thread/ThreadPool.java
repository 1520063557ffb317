package cn.privenex.sdk.common.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * SDK 通用后台线程池（初始化、缓存读写等零散任务）
 */
public class ThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * volatile is needed for the double-checked lock so other threads never see a half-built
     * instance.
     */
    private static volatile ThreadPool sInstance;

    /**
     * The core size is CPU count minus one, bounded to 2..4. For example, 8 CPUs gives core 4 and
     * max 17.
     */
    private final ThreadPoolExecutor mExecutor = ThreadPoolFactory.newThreadPoolExecutor(
            Math.max(2, Math.min(CPU_COUNT - 1, 4)), CPU_COUNT * 2 + 1, "CpcThreadPool", false);

    public static ThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPool();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public <T> Future<T> submit(Callable<T> callable) {
        return mExecutor.submit(callable);
    }
}
