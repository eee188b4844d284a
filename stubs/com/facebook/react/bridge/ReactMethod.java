// Stand-in for React Native's @ReactMethod (the engine is not in this build): marks a native
// module's method that JS may call.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
    /** True when JS calls the method synchronously and reads its return value. */
    boolean isBlockingSynchronousMethod() default false;
}
