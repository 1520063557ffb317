package cn.privenex.sdk.utils;

import cn.privenex.sdk.report.bugman.BugMan;

/**
 * Runnable包装
 */
public class RunnableFactory {

    /**
     * 异常不外抛的Runnable, 异常交给BugMan上报
     */
    public abstract static class SafeRunnable implements Runnable {

        public abstract void Run();

        /**
         * final, so subclasses put their work in Run and cannot bypass the catch.
         */
        @Override
        public final void run() {
            try {
                Run();
            } catch (Throwable e) {
                e.printStackTrace();
                BugMan.asyncReportException(this, "exp_SafeRunnable_run", e);
            }
        }
    }
}
