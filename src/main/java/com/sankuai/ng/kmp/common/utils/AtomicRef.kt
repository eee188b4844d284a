/*
 * Holds one value in an AtomicReference, which getValue and setValue read and replace atomically
 * across threads.
 */
package com.sankuai.ng.kmp.common.utils

import java.util.concurrent.atomic.AtomicReference

class AtomicRef<T>(value: T) {
    private val _value = AtomicReference<T>()

    init {
        _value.set(value)
    }

    fun getValue(): T {
        return _value.get()
    }

    fun setValue(value: T) {
        _value.set(value)
    }

}
