/*
 * Method annotation kept at run time that names which side of a call's logging to suppress:
 * value() is request, response or all, and defaults to all. Impl builds a NoLog instance at run
 * time from any string, and LogTag only carries a tag string.
 */
package com.sankuai.ng.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口日志屏蔽注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NoLog {
    String REQUEST = "request";
    String RESPONSE = "response";
    String ALL = "all";

    String value() default ALL;

    /**
     * A NoLog made at run time, from the options that a request carries.
     */
    class Impl implements NoLog {
        private final String value;

        /**
         * The value is stored as given and is not checked against the three constants.
         */
        public Impl(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return value;
        }

        @Override
        public Class<? extends java.lang.annotation.Annotation> annotationType() {
            // Returning NoLog.class makes this object report itself as a NoLog annotation to code
            // that checks annotation types.
            return NoLog.class;
        }
    }

    class LogTag {
        String tag;

        public LogTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }
}
