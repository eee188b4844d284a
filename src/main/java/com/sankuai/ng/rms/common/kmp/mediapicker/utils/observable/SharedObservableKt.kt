package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * SharedFlow 扩展
 *
 * @param scope 协程作用域
 * @return SharedObservable 实例
 */
fun <T> MutableSharedFlow<T>.asObservable(scope: CoroutineScope): SharedObservable<T> {
    // Each call builds a new wrapper with its own subscription list.
    return SharedObservable(this, scope)
}
