package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

/**
 * 可观察对象接口
 *
 * @param T 数据类型
 */
interface Observable2<T> {

    /**
     * 监听器定义
     *
     * 使用 fun interface SAM 语法，支持 Lambda
     *
     * @param T 数据类型
     */
    fun interface Listener<T> {
        /**
         * 数据发射回调
         *
         * @param value 发射的值
         */
        fun onEmit(value: T)
    }
}
