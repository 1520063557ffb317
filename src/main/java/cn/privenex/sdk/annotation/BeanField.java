package cn.privenex.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 说明Bean字段用途的注解, 只作文档
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface BeanField {
    /**
     * SOURCE retention drops this at compile time, so reflection cannot read it at runtime.
     */
    String description();
}
