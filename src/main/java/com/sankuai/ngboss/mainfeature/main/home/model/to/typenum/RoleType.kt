/*
 * Maps role codes to a display tag and a header drawable. Both lookups take the raw int and fall
 * back to a default on codes they do not list.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum

import com.sankuai.ngboss.R2

/**
 * 职业类型
 */
enum class RoleType(val value: Int, val tag: String) {
    BOSS(1, "决策"),
    MANAGER(2, "经营"),
    WAREHOUSE_MANAGER(3, "供应链"),
    HQ(4, "");

    companion object {
        /**
         * Returns "" for HQ (4) and for any unknown code, which matches HQ's own empty tag.
         */
        fun getTagByRole(role: Int): String {
            return when (role) {
                BOSS.value -> BOSS.tag
                MANAGER.value -> MANAGER.tag
                WAREHOUSE_MANAGER.value -> WAREHOUSE_MANAGER.tag
                else -> ""
            }
        }

        /**
         * Only MANAGER and WAREHOUSE_MANAGER get their own title. BOSS, HQ and any other code,
         * such as 0, fall through to the boss title.
         */
        fun getTitleResId(role: Int): Int {
            return when {
                role == MANAGER.value -> R2.DrawableRes.ng_home_title_business
                role == WAREHOUSE_MANAGER.value -> R2.DrawableRes.ng_home_title_supply
                else -> R2.DrawableRes.ng_home_title_boss
            }
        }
    }
}
