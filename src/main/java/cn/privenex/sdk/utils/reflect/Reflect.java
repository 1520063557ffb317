package cn.privenex.sdk.utils.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 链式反射调用: Reflect.on(类名或对象).call(方法名, 参数...).get()
 */
public class Reflect {

    private final Object object;

    /**
     * When true, object is a Class loaded by name, and call invokes that class's static methods
     * rather than methods of java.lang.Class.
     */
    private final boolean isClass;

    private Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    /**
     * 按类名加载, 之后的call调用静态方法
     */
    public static Reflect on(String className) {
        try {
            return new Reflect(Class.forName(className), true);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * 包装对象, 之后的call调用实例方法
     */
    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    /**
     * 按方法名与实参类型调用(含父类与非public方法); 返回值为void时继续包装原对象
     */
    public Reflect call(String name, Object... args) {
        if (object == null) {
            throw new ReflectException(new NullPointerException("call " + name + " on null"));
        }
        // A null varargs array is treated as a call with no arguments.
        Object[] params = args == null ? new Object[0] : args;
        Class<?> type = isClass ? (Class<?>) object : object.getClass();
        Method method = findMethod(type, name, params);
        if (method == null) {
            throw new ReflectException(new NoSuchMethodException(type.getName() + "." + name));
        }
        try {
            method.setAccessible(true);
            // In class mode an instance method gets a null target, so invoke throws, and the error
            // is rethrown as a ReflectException.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : (isClass ? null : object);
            Object result = method.invoke(target, params);
            // A void method keeps the same receiver, so on(obj).call("a").call("b") calls both
            // methods on obj.
            if (method.getReturnType() == void.class) {
                return this;
            }
            // A null result is wrapped too. A further call on it throws a ReflectException.
            return on(result);
        } catch (InvocationTargetException e) {
            // The method's own exception is unwrapped so that it becomes the cause.
            throw new ReflectException(e.getCause() != null ? e.getCause() : e);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // This cast is unchecked. A wrong T fails with a ClassCastException at the caller's
        // assignment.
        return (T) object;
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            // The first match by name and arguments wins, subclass before superclass. Overloads
            // are not ranked by how specific they are.
            Method m = match(t.getDeclaredMethods(), name, args);
            if (m != null) {
                return m;
            }
        }
        // 接口中声明的public方法(如匿名类实现的回调接口)
        return match(type.getMethods(), name, args);
    }

    private static Method match(Method[] methods, String name, Object[] args) {
        for (Method m : methods) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                return m;
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument matches any reference parameter but never a primitive one.
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /**
     * This exception is unchecked, so call chains need no throws clauses.
     */
    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
