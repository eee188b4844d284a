/*
 * Thread and freezing helpers, mostly deprecated: currentThreadName reads the JVM thread name,
 * freeze returns its receiver and both frozen checks always return false.
 */
package com.sankuai.ng.kmp.common.utils

@Deprecated(message = "新MM是冻结无感的，跨线程访问和修改不再需要冻结对象", ReplaceWith("this"))
fun currentThreadName(): String {
    return Thread.currentThread().name
}

/**
 * Calls block directly on the calling thread, with nothing wrapped around it.
 */
fun autoreleasepool(block: () -> Unit) {
    block()
}

@Deprecated(message = "新MM是冻结无感的，跨线程访问和修改不再需要冻结对象", ReplaceWith("this"))
fun Any.ensureNeverFrozen1() {
    // nothing.
}

@Deprecated(message = "新MM是冻结无感的，跨线程访问和修改不再需要冻结对象", ReplaceWith("this"))
fun <T> T.freeze(): T {
    // nothing.
    return this
}

@Deprecated(message = "新MM是冻结无感的，跨线程访问和修改不再需要冻结对象", ReplaceWith("this"))
val Any?.isFrozen: Boolean
    get() = false

@Deprecated(message = "新MM是冻结无感的，跨线程访问和修改不再需要冻结对象", ReplaceWith("this"))
fun Any?.isFrozen1(): Boolean {
    // 新MM范围下均为false
    return false
}
