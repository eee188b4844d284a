/*
 * Maps delivery platforms to the integer codes returned by getCode.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

/**
 * 外卖平台 code.
 */
enum class DeliveryPlatform(private val code: Int, desc: String) {
    MTWM(1, "示例平台"),
    ELEME(4, "饿了么");

    fun getCode(): Int = code
}
