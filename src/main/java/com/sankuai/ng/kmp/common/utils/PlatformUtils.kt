/*
 * Reports the platform of this build: isJvm is always true and isNativeIos always false, while
 * isPad, isWaiter and setAppCode throw NotImplementedError when used.
 */
package com.sankuai.ng.kmp.common.utils

object PlatformUtils {

    /**
     * 是否是平板
     */
    val isPad: Boolean
        get() = throw NotImplementedError()

    /**
     * 是否是Waiter
     */
    val isWaiter: Boolean
        get() = throw NotImplementedError()

    /**
     * 是否是native ios平台
     */
    val isNativeIos: Boolean
        get() = false

    /**
     * 是否是 Jvm 或 Android 平台
     */
    val isJvm: Boolean
        get() = true

    fun setAppCode(appCode: Int) {
        throw NotImplementedError()
    }
}
