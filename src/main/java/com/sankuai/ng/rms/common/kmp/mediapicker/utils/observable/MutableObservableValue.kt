package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

/**
 * State 模式可写 Observable 接口
 *
 * 用于 StateFlow，支持读取当前值和修改值
 * **无需处理首次值，创建时必定有初始值**
 *
 * @param T 数据类型
 */
interface MutableObservableValue<T> : ObservableValue<T>
