package cn.privenex.sdk.report.bugman;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.NetUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK内部异常上报, 在业务线程整理后走trace上报(t=bugman)
 */
public class BugMan {

    /**
     * Longer stack texts are cut to this many characters before sending.
     */
    private static final int MAX_STACK_LENGTH = 2000;

    public static void asyncReportException(Object source, String tag, Throwable e) {
        // e must not be null; its message is read here, on the caller's thread.
        asyncReportException(source, tag, e.getMessage(), e);
    }

    /**
     * source可以是抛出异常的对象或类, tag标识出错位置
     */
    public static void asyncReportException(final Object source, final String tag, final String msg, final Throwable e) {
        // Posted rather than run inline, so the caller returns at once and the report is built on
        // the business handler.
        HandlerUtil.getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                // Any failure while building or sending is only printed, so error reporting never
                // throws into the handler.
                try {
                    Map<String, String> data = new HashMap<>();
                    // String.valueOf turns a null tag or message into "null" instead of failing.
                    data.put("op1", String.valueOf(tag));
                    data.put("opt_class", className(source));
                    data.put("opt_msg", String.valueOf(msg));
                    data.put("opt_exception", e.getClass().getName());
                    data.put("opt_stack", stackOf(e));
                    NetUtils.AsyncRcvReport(null, new TraceRcvBean(), "bugman", data);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private static String className(Object source) {
        return source instanceof Class ? ((Class<?>) source).getName() : source.getClass().getName();
    }

    private static String stackOf(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String stack = sw.toString();
        // Example: a 5000-character trace keeps its first 2000 characters, which start with the
        // exception line and the top frames.
        return stack.length() > MAX_STACK_LENGTH ? stack.substring(0, MAX_STACK_LENGTH) : stack;
    }
}
