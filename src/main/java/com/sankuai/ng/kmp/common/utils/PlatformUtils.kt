package com.sankuai.ng.kmp.common.utils

/**
 * JVM build: isJvm is always true and isNativeIos is always false.
 */
actual object PlatformUtils {

    /**
     * 是否是平板
     */
    actual val isPad: Boolean
        get() = throw NotImplementedError()

    /**
     * 是否是Waiter
     */
    actual val isWaiter: Boolean
        get() = throw NotImplementedError()

    /**
     * 是否是native ios平台
     */
    actual val isNativeIos: Boolean
        get() = false

    /**
     * 是否是 Jvm 或 Android 平台
     */
    actual val isJvm: Boolean
        get() = true

    actual fun setAppCode(appCode: Int) {
        throw NotImplementedError()
    }
}
