package com.quaveza.gcenter;

import android.util.Log;

import java.util.HashMap;

/**
 * Creates the SDK's implementation classes by the names in the shell's bridge map, one instance
 * per interface.
 */
public class GcBridge {

    private static final String TAG = "GcBridge";
    private static final GcBridge INSTANCE = new GcBridge();

    /**
     * Both maps use raw Class keys. They are read and written only inside this object's
     * synchronized methods.
     */
    private final HashMap<Class, String> classNames = new HashMap<>();
    private final HashMap<Class, Object> instances = new HashMap<>();

    public static GcBridge ins() {
        return INSTANCE;
    }

    /**
     * 设置接口与实现类名的映射，已创建的实例保留
     */
    public synchronized void init(HashMap<Class, String> bridgeClassMap) {
        if (bridgeClassMap != null) {
            // putAll replaces the class name of an interface that is already mapped. An instance
            // already created for that interface is kept, so remapping after callProxyObj still
            // returns the old object.
            classNames.putAll(bridgeClassMap);
        }
    }

    /**
     * Returns the instance for the interface, created on first call with the class's no-argument
     * constructor; null when no class is mapped or it cannot be created.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T callProxyObj(Class<T> cls) {
        Object obj = instances.get(cls);
        if (obj == null) {
            String className = classNames.get(cls);
            if (className == null) {
                Log.e(TAG, "no class mapped for " + cls.getName());
                return null;
            }
            try {
                // Creation runs while the lock is held, so a slow constructor blocks every other
                // call on the bridge. A failure is not cached, and the next call tries again.
                obj = Class.forName(className).newInstance();
                instances.put(cls, obj);
            } catch (Throwable e) {
                Log.e(TAG, "create " + className + " failed", e);
                return null;
            }
        }
        // This cast is unchecked. A mapped class that does not implement cls fails only at the
        // caller.
        return (T) obj;
    }
}
