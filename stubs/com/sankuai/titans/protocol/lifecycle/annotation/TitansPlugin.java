// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// names a plugin class, its version and the bridge events it takes.
package com.sankuai.titans.protocol.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TitansPlugin {
    String[] events() default {};

    String version() default "";

    String name() default "";
}
