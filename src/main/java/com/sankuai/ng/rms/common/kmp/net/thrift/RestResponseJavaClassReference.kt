/*
 * Bound property reference: get() casts the stored receiver to a KClass, throwing if it isn't one,
 * and returns JavaClassMapping.getJavaClass for it.
 */
package com.sankuai.ng.rms.common.kmp.net.thrift

import kotlin.jvm.internal.PropertyReference0Impl

import unnamed.JavaClassMapping

internal class RestResponseJavaClassReference (receiver: Any?): PropertyReference0Impl(

receiver
,  JavaClassMapping::class.java, "java", "getJavaClass(Lkotlin/reflect/KClass;)Ljava/lang/Class;", 1){
override fun get() : Any? {
    return JavaClassMapping.getJavaClass((receiver as kotlin.reflect.KClass<out kotlin.Any?>))
}

}
