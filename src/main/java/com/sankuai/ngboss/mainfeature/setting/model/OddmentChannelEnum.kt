/*
 * Lists the channels an oddment setting can apply to, as select items whose shown name is each
 * constant's label.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * Description: 抹零设置适用渠道
 */
enum class OddmentChannelEnum(val typeId: Int, private val typeName: String) : SelectItem {
    ALL(1, "全部渠道"),
    MOBILE_ORDERING_EXCLUDED(2, "除手机点餐外的渠道");

    override fun getItemName(): String {
        return typeName
    }

    companion object {
        /**
         * 根据typeId返回枚举值，如果找不到，则返回MOBILE_ORDERING_EXCLUDED
         */
        fun fromTypeId(typeId: Int?): OddmentChannelEnum {
            // A null typeId matches no constant, so it also yields MOBILE_ORDERING_EXCLUDED;
            // fromTypeId(1) gives ALL.
            return values().find { it.typeId == typeId } ?: MOBILE_ORDERING_EXCLUDED
        }
    }
}
