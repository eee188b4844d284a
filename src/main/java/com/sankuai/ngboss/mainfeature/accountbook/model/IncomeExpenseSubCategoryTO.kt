/*
 * Holds one income or expense subcategory as the server returns it, with defaults that make it an
 * expense (direction 2) with no meter settings. It exposes its id and name through ClassifyItem so
 * it can sit in classification lists, and it turns its meter fields into a MeterCharge model.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem

/**
 * 收支明细二级类目(子科目)
 */
class IncomeExpenseSubCategoryTO(
        var id: Long = 0,           //数据库id
        var name: String = "",      //子科目名称
        var direction: Int = 2,     //收支类型{1:收,2:支}
        var incomeExpenseCategoryId: Long = 0,      //所属主科目ID
        var incomeExpenseCategoryName: String = "", //所属主科目名称
        var rank: Int = 0,      //类目排位
        var canBookkeeping: Boolean? = true,     //是否可以给手输记账使用
        var canDelete: Boolean = false,
        var canOperate: Boolean = false,
        var distribute: Boolean? = false,        //是否支持推账
        var price: Int? = 0,                     // 单价
        var initialMeter: Int? = 0,              // 初始表底
        var currentMeter: Int? = 0,             // 当前表底/最新表底
        var meterSwitchStatus: Int? = 0,        // 抄表开关
        val meterReadingSwitchStatus: Int? = 0  // 上次记账获取表底开关

 ) : ClassifyItem {

    override fun getClassifyId(): Long = id

    override fun getClassifyName(): String = name

    /**
     * Only the value 1 counts as on for either switch, and the last-reading switch wins over the
     * meter switch. For example, meterReadingSwitchStatus 1 with meterSwitchStatus 0 gives a
     * LastReadingMeterCharge with useMeterReader 0 and terminalMeterReadings taken from
     * currentMeter. meterSwitchStatus 1 with the reading switch at 0 or null gives a
     * FixedMeterCharge. Both off or null returns null. Null price and meter fields become 0.
     */
    fun expenseMeterModel(): MeterCharge? {
        val readUseCache = meterReadingSwitchStatus == 1
        val useMeterReader = meterSwitchStatus == 1
        return when {
            readUseCache -> MeterCharge.LastReadingMeterCharge(
                price = price ?: 0, useMeterReader = meterSwitchStatus ?: 0, readUseCache = meterReadingSwitchStatus ?: 0, terminalMeterReadings = currentMeter ?: 0
            )
            // The fixed model gets no meter reading, and initialMeter is not read anywhere in this
            // method.
            useMeterReader -> MeterCharge.FixedMeterCharge(
                price = price ?: 0, useMeterReader = meterSwitchStatus ?: 0, readUseCache = meterReadingSwitchStatus ?: 0
            )
            else -> null
        }
    }
}
