package cn.privenex.sdk.utils.reflect;

import java.lang.reflect.Field;

/**
 * 按字段类型名在对象(含父类)中查找字段并读取
 */
public class FieldHelper {

    private final Object target;

    private final Field field;

    private FieldHelper(Object target, Field field) {
        this.target = target;
        this.field = field;
    }

    /**
     * 找到target中第一个声明类型为typeName的字段; 找不到时抛出NoSuchFieldException
     */
    public static FieldHelper on(Object target, String typeName) throws NoSuchFieldException {
        // The object's own class is searched first, then each superclass. Within one class, the
        // order of getDeclaredFields decides which match wins, and Java does not specify that
        // order.
        for (Class<?> t = target.getClass(); t != null; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                // The exact type name must match, such as "java.lang.String". A subtype or an
                // implemented interface of typeName does not count.
                if (f.getType().getName().equals(typeName)) {
                    f.setAccessible(true);
                    return new FieldHelper(target, f);
                }
            }
        }
        throw new NoSuchFieldException(typeName + " in " + target.getClass().getName());
    }

    /**
     * For a static field the target is ignored.
     */
    public Object getFieldValue() throws IllegalAccessException {
        return field.get(target);
    }
}
