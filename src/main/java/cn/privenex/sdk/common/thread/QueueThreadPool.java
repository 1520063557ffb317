package cn.privenex.sdk.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 延时任务队列：任务按加入顺序在同一线程上逐个执行，每个任务先等待自己的 delayTime 再运行，
 * 所以排在后面的任务至少间隔前面任务的等待时间。
 */
public class QueueThreadPool {
    /**
     * One thread and an unbounded queue mean tasks never overlap, and a sleeping task holds back
     * everything behind it.
     */
    private static final ExecutorService QUEUE = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), ThreadPoolFactory.newThreadFactory("CpcQueue", false));

    public static void addQueue(final TimeRunnable runnable) {
        QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (runnable.delayTime > 0) {
                        Thread.sleep(runnable.delayTime);
                    }
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the task still runs, only early, instead
                    // of being dropped.
                    Thread.currentThread().interrupt();
                }
                runnable.run();
            }
        });
    }

    public abstract static class TimeRunnable implements Runnable {
        /**
         * 执行前等待的毫秒数
         */
        public final long delayTime;

        public TimeRunnable(long delayTime) {
            this.delayTime = delayTime;
        }
    }
}
