package com.quaveza.gcenter.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 链式反射工具：ReflectUtils.reflect("类名").field("字段名").get()
 * 包装一个类(读静态字段)或一个对象(读实例字段)；类或字段不存在时抛出 RuntimeException
 */
public class ReflectUtils {

    private final Class<?> type;
    private final Object object;

    private ReflectUtils(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectUtils reflect(String className) {
        try {
            return new ReflectUtils(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            // The checked exception is rewrapped so chained calls need no try.
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取字段(含父类和非公有字段)，其值作为新的被包装对象
     */
    public ReflectUtils field(String name) {
        Field field = findField(name);
        // A wrapper built from a class name has no object, so only static fields can be read from
        // it.
        if (object == null && !Modifier.isStatic(field.getModifiers())) {
            throw new RuntimeException(type.getName() + "." + name + " is not static");
        }
        try {
            Object value = field.get(object);
            // A null value keeps the declared type, so a later field call can still reach static
            // fields but throws on instance ones.
            return new ReflectUtils(value == null ? field.getType() : value.getClass(), value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Object get() {
        return object;
    }

    private Field findField(String name) {
        // Walks up the superclasses, so the nearest declaration of a name wins over one it hides.
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Field field = t.getDeclaredField(name);
                // Needed so that private and protected fields can be read.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new RuntimeException(new NoSuchFieldException(type.getName() + "." + name));
    }
}
