/*
 * Two setting page kinds, MANAGE and BUSINESS, each with a private integer code.
 */
package com.sankuai.ngboss.mainfeature.setting.model

/**
 * 设置页面类型
 */
enum class SettingPageType(private val code: Int) {
    MANAGE(0),
    BUSINESS(1)
}
