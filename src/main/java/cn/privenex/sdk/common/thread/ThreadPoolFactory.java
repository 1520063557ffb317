package cn.privenex.sdk.common.thread;

import cn.privenex.sdk.utils.ContextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建 SDK 内部线程池，线程名形如 "cpc/sdk-3.110-main.0-CpcHttpLite-1"
 */
public class ThreadPoolFactory {
    private static final long KEEP_ALIVE_SECONDS = 30;

    /**
     * Core threads stay, extra threads up to maximumPoolSize are started only when the queue
     * refuses work; the queue is unbounded, so in practice the pool runs corePoolSize threads and
     * queues the rest instead of rejecting it.
     */
    public static ThreadPoolExecutor newThreadPoolExecutor(int corePoolSize, int maximumPoolSize, String name, boolean daemon) {
        return new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maximumPoolSize), KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), newThreadFactory(name, daemon));
    }

    /**
     * A new thread for each task when none is idle; idle threads end after 30 s.
     */
    public static ExecutorService newCachedThreadPool(String name) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), newThreadFactory(name, false));
    }

    static ThreadFactory newThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, ContextUtils.getThreadName(name) + "-" + mCount.getAndIncrement());
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
