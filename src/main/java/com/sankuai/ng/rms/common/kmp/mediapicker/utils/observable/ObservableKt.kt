/*
 * Wraps state flows in scope-bound observables; a MutableStateFlow receiver picks the second
 * overload, whose result also lets value be set.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * StateFlow 扩展：转换为 Observable
 *
 * @param scope 协程作用域
 * @return StateObservable 实例
 */

fun <T> StateFlow<T>.asObservable(scope: CoroutineScope): StateObservable<T> {
    // Each call builds a new wrapper with its own subscription list.
    return StateObservable(this, scope)
}
fun <T> MutableStateFlow<T>.asObservable(scope: CoroutineScope): MutableStateObservable<T> {
    return MutableStateObservable(this, scope)
}
