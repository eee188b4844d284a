/*
 * Turns a trade number and ResultCode into a smart-pay-voice monitoring record.
 */
package com.sankuai.ngboss.app.monitor

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum

class BusinessInfoFactory {

    fun buildBusinessInfo(reportType: String, tradeNo: String, resultCode: ResultCode): CommonBusinessInfo {
        return CommonBusinessInfo().apply {
            moduleType = ManageModuleEnum.SMART_PAY_VOICE.type
            action = reportType
            businessId = tradeNo
            result = resultCode.code
            // The text comes from the PlayResult with the same enum name, and valueOf throws if
            // there is none; so SUCCESS and RECEIVED get different text even though both have code
            // 0.
            desc = PlayResult.valueOf(resultCode.name).description
        }
    }
}
