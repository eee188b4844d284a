/*
 * Runtime-retained class annotation naming a package to scan and the component classes this one
 * depends on; both default to empty.
 */
package com.sankuai.ng.rms.common.kmp.component.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface ComponentModule {
    String scanPackage() default "";
    Class<?>[] dependencies() default {};
}
