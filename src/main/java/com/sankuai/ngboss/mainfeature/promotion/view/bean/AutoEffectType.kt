/*
 * Lists auto-participation choices for a wheel picker, with each constant returning its
 * description as wheel content, and maps a picked description back to a constant or a nullable
 * flag.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class AutoEffectType(val code: Int, val descrpition: String) : WheelItem {
    ALL_TYPE(0, "全部参与方式") {
        override fun getContent(): String = descrpition
    },
    AUTO_EFFECTED(1, "收银机点餐自动参与") {
        override fun getContent(): String = descrpition
    },
    NOT_AUTO_EFFECTED(2, "收银机点餐不自动参与") {
        override fun getContent(): String = descrpition
    }

    ;

    companion object {
        /**
         * Matches on the exact description text; any unmatched string yields ALL_TYPE.
         */
        fun fromDescription(descrpition: String): AutoEffectType {
            return AutoEffectType.values().firstOrNull { it.descrpition == descrpition } ?: ALL_TYPE
        }

        /**
         * ALL_TYPE, including an unmatched description, gives null, so callers can tell "no
         * filter" apart from true or false.
         */
        fun toAutoEffected(descrpition: String): Boolean? {
            return when (fromDescription(descrpition)) {
                AUTO_EFFECTED -> true
                NOT_AUTO_EFFECTED -> false
                else -> null
            }
        }
    }
}
