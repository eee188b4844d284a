/*
 * Deprecated extension that wraps any receiver in a new RefWrapper.
 */
package com.sankuai.ng.kmp.common.utils

@Deprecated(message = "新MM是冻结无感的，不再需要用OC对象包装KMP对象来防止冻结")
fun <T> T.refWrapper(): RefWrapper<T> {
    return RefWrapper(this)
}
