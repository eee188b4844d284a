/*
 * Turns a message or throwable into an unchecked RuntimeException only when PassportBuildConfig
 * reports a debug build; in other builds both methods return silently and the caller continues.
 */
package com.meituan.passport.utils;

import com.meituan.passport.PassportBuildConfig;

/**
 * 只在调试状态时转换为抛异常
 */
public class DebugAssert {

    private static boolean isDebugMode() {
        return PassportBuildConfig.isDebug();
    }

    /**
     * 如果是调试状态，将消息转为异常报错
     * @param msg 异常消息
     */
    public static void throwIfDebug(String msg) {
        if (isDebugMode()) {
            throw new RuntimeException(msg);
        }
    }

    /**
     * 如果是调试状态，将throwable转为异常再次抛出
     * @param throwable 原始异常
     */
    public static void throwIfDebug(Throwable throwable) {
        if (isDebugMode()) {
            throw new RuntimeException(throwable);
        }
    }

}
