package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

/**
 * Shared 模式 Observable 接口
 *
 * 多个订阅者共享同一个数据源，广播式
 *
 * @param T 数据类型
 */
interface ObservableSource<T> : Observable2<T>
