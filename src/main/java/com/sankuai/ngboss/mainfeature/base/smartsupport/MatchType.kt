package com.sankuai.ngboss.mainfeature.base.smartsupport

/**
 * 匹配类型
 */
enum class MatchType(val value: Int){
    /**
     * Compare by value, not ordinal: EXACT is ordinal 0 but value -2.
     */
    EXACT(-2), // 精准匹配
    FUZZY(-1), // 模糊匹配
}
