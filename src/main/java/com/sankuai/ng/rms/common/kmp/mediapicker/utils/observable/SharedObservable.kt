/*
 * Lets callers emit into the same mutable shared flow that subscribers of the base class collect.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared 模式 Observable 实现
 *
 * 基于 SharedFlow，多个订阅者共享同一个数据源，广播式
 *
 * @param T 数据类型
 */
class SharedObservable<T>(
    private val flow2: MutableSharedFlow<T>,
    scope: CoroutineScope
) : BaseObservable<T>(flow2, scope), ObservableSource<T> {
    
    /**
     * 获取底层的 MutableSharedFlow
     */
    val sharedFlow: MutableSharedFlow<T>
        get() = flow2

    /**
     * 订阅使用的数据源
     */
     override val flow : SharedFlow<T>
        get() = flow2

    /**
     * 在当前作用域中异步发射数据
     */
    fun emit(value: T) {
        // emit returns at once; a new coroutine of this scope sends the value, so nothing goes out
        // after the scope is cancelled.
        scope.launch {
            sharedFlow.emit(value)
        }
    }
}
