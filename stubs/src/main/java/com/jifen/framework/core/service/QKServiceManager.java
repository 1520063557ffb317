// Stand-in for the maker's base library (com.jifen.framework.core): registry from an interface name
// to the class that provides it; get() creates the provider (once, when registered as singleton).
package com.jifen.framework.core.service;

import java.util.HashMap;
import java.util.Map;

public class QKServiceManager {
    private static final Map<String, Class<?>> providers = new HashMap<>();
    private static final Map<String, Boolean> singletons = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();

    public static synchronized void add(String name, Class<?> provider, boolean singleton) {
        providers.put(name, provider);
        singletons.put(name, singleton);
        instances.remove(name);
    }

    /**
     * Returns null when nothing is registered for the interface or its provider cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        String name = service.getName();
        Object instance = instances.get(name);
        if (instance != null) {
            return (T) instance;
        }
        Class<?> provider = providers.get(name);
        if (provider == null) {
            return null;
        }
        try {
            instance = provider.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
        if (Boolean.TRUE.equals(singletons.get(name))) {
            instances.put(name, instance);
        }
        return (T) instance;
    }
}
