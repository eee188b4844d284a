package com.meituan.msi.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a method as the MSI API {@link #name()}, with the classes of its parameters and its
 * result and where it runs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsiApiMethod {
    /** The name the containers call the API by. */
    String name();

    /** The class the call's parameters are read into. */
    Class<?> request() default Void.class;

    /** The class of the API's result. */
    Class<?> response() default Void.class;

    /** Whether a container may replace the implementation. */
    boolean isExtendable() default false;

    /** Whether the API runs on the main thread. */
    boolean onUiThread() default false;

    /** Whether calls of the API run one after the other. */
    boolean onSerializedThread() default false;

    /** Whether the API is only served while the app is in the foreground. */
    boolean isForeground() default false;

    /** Whether the API reports through a callback that may fire more than once. */
    boolean isCallback() default false;

    /** The namespace of the API ("rms", "mrn", ...); empty for the default one. */
    String scope() default "";

    /** The container the API is meant for ("mrn", ...); empty for all. */
    String env() default "";

    /** The version since which the API exists. */
    String version() default "";
}
