package com.sankuai.ng.business.common.mrnbridge.api.base

/**
 * 描述: 结果适配器，用于将[R]转换为[String]
 */
fun interface ResultAdapter<R> {
    /**
     * 将[R]转换为可以传递给js的[String]对象
     */
    fun convertResult(result: R): String
}
