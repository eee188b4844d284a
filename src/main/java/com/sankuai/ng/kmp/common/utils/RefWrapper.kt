/*
 * Deprecated mutable holder for one nullable reference that can be read, replaced or cleared to
 * null.
 */
package com.sankuai.ng.kmp.common.utils

@Deprecated(message = "新MM是冻结无感的，不再需要用OC对象包装KMP对象来防止冻结")
class RefWrapper<T>(ref: T) {
    var data: T? = ref

    fun asRef(): T? {
        return data
    }

    fun setRef(ref: T?) {
        data = ref
    }

    fun clearRef() {
        data = null
    }
}
