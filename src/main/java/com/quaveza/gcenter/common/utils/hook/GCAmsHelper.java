package com.quaveza.gcenter.common.utils.hook;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * AMS hook：把进程内的 IActivityManager 换成转发代理，每个调用原样交给系统。
 */
public class GCAmsHelper {

    private static final String TAG = "GCAmsHelper";
    /**
     * Guarded by the class lock of the synchronized method. It is set only after the field write
     * succeeds, so a failed attempt can be tried again.
     */
    private static boolean hooked = false;

    public static synchronized void hookAMS() {
        if (hooked) {
            return;
        }
        try {
            Object singleton;
            // From API 26 (O) the singleton lives in ActivityManager; earlier releases keep it in
            // ActivityManagerNative.gDefault.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                singleton = readStatic("android.app.ActivityManager", "IActivityManagerSingleton");
            } else {
                singleton = readStatic("android.app.ActivityManagerNative", "gDefault");
            }
            Class<?> singletonClass = Class.forName("android.util.Singleton");
            // get() creates the instance if nothing asked for it yet.
            final Object ams = singletonClass.getMethod("get").invoke(singleton);
            // Nothing to wrap. hooked stays false, so a later call tries again.
            if (ams == null) {
                return;
            }
            Class<?> iActivityManager = Class.forName("android.app.IActivityManager");
            // Every call is forwarded to the original object with the same arguments.
            Object proxy = Proxy.newProxyInstance(iActivityManager.getClassLoader(),
                    new Class<?>[]{iActivityManager}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                return method.invoke(ams, args);
                            } catch (InvocationTargetException e) {
                                // Rethrows the exception the original call threw, such as a
                                // RemoteException, instead of the reflection wrapper.
                                throw e.getCause();
                            }
                        }
                    });
            Field instance = singletonClass.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(singleton, proxy);
            hooked = true;
        } catch (Throwable e) {
            // Hidden fields differ between systems; without the hook the app runs as before.
            Log.w(TAG, "hook AMS failed: " + e);
        }
    }

    private static Object readStatic(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
