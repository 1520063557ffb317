package cn.privenex.sdk.ui.json2view.view.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.ContextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * SDK启动时按全局配置挂上的两个钩子: Toast强制显示, 未捕获异常上报
 */
public class HootUtils {

    private static boolean toastHooked = false;
    private static boolean exceptionHandlerEnabled = false;

    /**
     * enable_toast_enforce命中且应用的通知被关闭时, 把Toast的系统通知服务换成代理:
     * Toast以系统包名入队, 通知关闭时也能显示
     */
    public static synchronized void hookToast() {
        Context context = ContextUtils.getAppContext();
        GlobalConfig config = GlobalConfig.getInstance();
        if (toastHooked || context == null || !config.isApplyNewVersion(config.enableToastEnforce)
                || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        try {
            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            final Object service = getService.invoke(null);
            Class<?> serviceClass = Class.forName("android.app.INotificationManager");
            Object proxy = Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                    if (method.getName().startsWith("enqueueToast") && args != null && args.length > 0 && args[0] instanceof String) {
                        args[0] = "android";
                    }
                    return method.invoke(service, args);
                }
            });
            Field sService = Toast.class.getDeclaredField("sService");
            sService.setAccessible(true);
            sService.set(null, proxy);
            toastHooked = true;
        } catch (Throwable e) {
            BugMan.asyncReportException(HootUtils.class, "exp_HootUtils_hookToast", e);
        }
    }

    /**
     * enable_uncaught_exception_handler命中时, 经过SDK代码的未捕获异常先上报, 再交给原来的处理器
     */
    public static synchronized void enableUncaughtExceptionHandler() {
        GlobalConfig config = GlobalConfig.getInstance();
        if (exceptionHandlerEnabled || !config.isApplyNewVersion(config.enableUncaughtExceptionHandler)) {
            return;
        }
        exceptionHandlerEnabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (fromSdk(e)) {
                    BugMan.asyncReportException(HootUtils.class, "exp_uncaught_" + t.getName(), String.valueOf(e.getMessage()), e);
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    private static boolean fromSdk(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            for (StackTraceElement element : cause.getStackTrace()) {
                if (element.getClassName().startsWith("cn.privenex.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
