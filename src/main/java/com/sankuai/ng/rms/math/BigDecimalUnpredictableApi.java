/*
 * Opt-in marker for APIs whose results may carry decimal-to-binary floating-point error. Kotlin
 * callers get a warning unless they opt in.
 */
package com.sankuai.ng.rms.math;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING, message = "该方法的调用结果可能产生十进制小数与二进制浮点数之间的精度误差，请谨慎使用")
@MustBeDocumented
public @interface BigDecimalUnpredictableApi {

}
