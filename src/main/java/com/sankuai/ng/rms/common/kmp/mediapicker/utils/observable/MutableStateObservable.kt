/*
 * Makes the state observable writable; flow, stateFlow and value all resolve to one mutable state
 * flow, so writes through value reach this object's subscribers.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State 模式可写 Observable 实现
 *
 * 基于 MutableStateFlow，包含当前值，既可读也可修改
 *
 * @param T 数据类型
 */
class MutableStateObservable<T>(
    private val flow4: MutableStateFlow<T>,
    scope: CoroutineScope
) : StateObservable<T>(flow4, scope), MutableObservableValue<T> {
    
    /**
     * 获取底层的 MutableStateFlow
     */
     val mutableFlow: MutableStateFlow<T>
        get() = flow4

    /**
     * 订阅使用的数据源
     */
     override val flow : SharedFlow<T>
        get() = mutableFlow

    /**
     * 以只读 StateFlow 形式暴露底层数据源
     */
     override val stateFlow: StateFlow<T>
        get() = mutableFlow


    /**
     * 读写当前值
     */
    override var value: T
        get() = mutableFlow.value
        set(value) {
            // A value equal to the current one is dropped by the state flow and notifies no
            // listener.
            mutableFlow.value = value
        }
}
