/*
 * Enum of image audit states with int codes and display labels.
 */
package com.sankuai.ngboss.mainfeature.dish.model

/**
 * 图片审核状态
 *
 * @param value 状态
 * @param label 展示
 */
enum class AuditState(val value: Int, val label: String) {
    NONE(0, "默认"), AUDITING(1, "上传中"), FAIL(2, "上传失败"), SUCCESS(3, "上传通过");

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AuditState {
            // Unknown values, such as 7, fall back to NONE instead of throwing.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }

}
