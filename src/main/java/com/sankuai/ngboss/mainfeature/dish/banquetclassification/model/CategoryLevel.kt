/*
 * Maps level codes 1 and 2 to display labels; getTextByCode scans values() and returns the
 * first-level label for any other code, such as 0 or 3.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

enum class CategoryLevel(val code: Int, val text: String) {
    FIRST_LEVEL(1, "一级类型"),
    SECOND_LEVEL(2, "二级类型");

    companion object {
        fun getTextByCode(code: Int): String {
            for (level in values()) {
                if (level.code == code) {
                    return level.text
                }
            }
            return FIRST_LEVEL.text
        }
    }
}
