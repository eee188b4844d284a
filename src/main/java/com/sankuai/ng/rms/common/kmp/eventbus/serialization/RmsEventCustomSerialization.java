package com.sankuai.ng.rms.common.kmp.eventbus.serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.MustBeDocumented;

import unnamed.KeyProvider;
import kotlin.annotation.AnnotationTarget;

/**
 * 事件自定义序列化注解
 * 用于指定事件的自定义序列化器
 * 
 * @property serializer 序列化器
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@MustBeDocumented
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface RmsEventCustomSerialization {
    /**
     * 序列化器
     */
    Class<? extends KeyProvider> serializer();
}
