/*
 * Wraps a StoreSwitchTO as the view object for one store parameter switch. Most getters read
 * straight from `to` and replace null with an empty string, false or 0. The status setter writes
 * back into `to`. showMoreSetting combines a flag chosen by the current merchant type with the
 * switch state.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class StoreParamsSwitchVO {
    companion object {
        const val SCAN_DIAN_CAN = 1
        const val GUA_ZHANG = 2
        const val MEITUAN_WAI_MAI = 3
        const val MEITUAN_TUAN_GOU = 4
        const val DEPOSIT = 9
        const val DISH_MULTI_PRICE = 10
        const val FEAST = 20
        const val RESERVE = 19
        const val STASH = 24
        const val ADJUST_ORDER = 25
        const val ADJUST_ORDER_NO = 26
        const val POS_DIAN_CAN = 12
        const val PRE_ORDER = 13
        const val LING_UP = 14
        const val PROPRIETARY_WAI_MAI = 16
        const val RATE = 15
    }

    enum class SwitchStatus2(val code: Int) {
        CLOSE(0), //关
        OPEN(1) //开
    }

    /**
     * Backing object for title, desc, status, value and the other getters, so replacing it changes
     * all of them at once.
     */
    var to: StoreSwitchTO = StoreSwitchTO()
    var adjustOrderNoSwitch = false
    var isShowItem = true //页面是否显示

    val title: String
        get() = to.title ?: ""

    val desc: String
        get() = to.desc ?: ""

    var businessCode = 0 //业务类型code

    var versionEnumCode = 0

    fun showMoreSetting(): Boolean {
        // Picks the flag by merchant type in the order HQ, chain, single; with no merchant, or
        // none of these, it falls back to the HQ flag.
        val mShowMoreSetting: Int =
            if (RuntimeEnv.getInstance().currentMerchant?.isHQ ?: false) showMoreSettingHQ else if (RuntimeEnv.getInstance().currentMerchant?.isChainPoi ?: false) showMoreSettingChain else if (RuntimeEnv.getInstance().currentMerchant?.isSinglePoi ?: false) showMoreSettingSingle else showMoreSettingHQ

        // Bit 1 of the flag shows the entry while the switch is on, bit 2 while it is off; flag 3
        // shows in both states, while flag 1 with status off gives 1 and 2 = 0, hidden.
        return mShowMoreSetting and getSwitchStatus() > 0
    }

    private var showMoreSettingHQ = 0 //总部是否显示更多设置
    private var showMoreSettingChain = 0 //连锁店业态是否显示更多设置
    private var showMoreSettingSingle = 0 //单店是否显示更多设置

    /**
     * True only when the stored code equals 1; any other value hides the mark.
     */
    fun showQuestionMark() = showQuestionMark == SwitchStatus2.OPEN.code
    private var showQuestionMark = SwitchStatus2.CLOSE.code //是否显示问号 1显示

    //开关开启为1，否则为2，用于与更多设置标志按位与
    private fun getSwitchStatus(): Int = if (to.status == true) 1 else 2

    val moreSettingUrl: String
        get() = to.moreSettingUrl ?: ""

    var moreSettingBidMc = ""
    var moreSettingBidMv = ""

    /**
     * Reads false when the transfer object's status is null; the setter writes into `to`, which
     * getSwitchStatus also reads.
     */
    var status: Boolean
        get() = to?.status ?: false
        set(value) { to?.status = value }

    val value: String?
        get() = to.value

    fun setType(value: String) {
        to?.value = value
    }

    val canUpdate: Boolean
        get() = to.canUpdate ?: false

    val businessUrl: String
        get() = to.businessUrl ?: ""

    val permissionCode: Int
        get() = to?.permissionCode ?: 0

}
