/*
 * Setting input types, each mapped to an integer value for matching.
 */
package com.sankuai.ngboss.mainfeature.setting.model

/**
 * 输入值类型
 */
enum class SettingInputType(val value: Int) {
    SWITCH(1),
    SINGLE(2),
    MULTI(3),
    TEXT(4),
    URL(5),
    RANGE_INPUT(3)
}
