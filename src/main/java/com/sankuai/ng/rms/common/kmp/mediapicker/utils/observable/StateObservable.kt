package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State 模式 Observable 实现
 *
 * 基于 StateFlow，包含当前值，创建时已经有初始值
 *
 * @param T 数据类型
 */
open class StateObservable<T>(
    private val flow3: StateFlow<T>,
    scope: CoroutineScope
) : BaseObservable<T>(flow3, scope), ObservableValue<T> {
    
    /**
     * 获取底层的 StateFlow
     */
    open val stateFlow: StateFlow<T>
        get() = flow3

    /**
     * 订阅使用的数据源
     */
    override val flow: SharedFlow<T>
        get() = stateFlow


    /**
     * 读取当前值
     */
    open val value: T
        get() = stateFlow.value
}
