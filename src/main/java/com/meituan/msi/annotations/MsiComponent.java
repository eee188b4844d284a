package com.meituan.msi.annotations;

import com.meituan.msi.bean.ComponentType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a view class as the MSI component {@link #name()}, with the class of its properties.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MsiComponent {
    String name();

    ComponentType type() default ComponentType.NATIVE;

    /** The class the component's properties are read into. */
    Class<?> property() default Void.class;

    /** The name of the component in the documentation. */
    String docName() default "";
}
