/*
 * Turns the business-setting response into view-model state: absent sub-settings get defaults, the
 * box id is copied out and the setting is published; a failure only toasts the message.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxSetting

internal class BusinessSettingCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<BusinessSettingReq>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: BusinessSettingReq?) {
        if (response != null) {
            // Defaults keep both sub-settings non-null, so selectLunchBoxItem can later write a
            // box id into them.
            if (response.lunchBoxSetting == null) {
                response.lunchBoxSetting = LunchBoxSetting()
            }
            if (response.boxChargeTypeSetting == null) {
                response.boxChargeTypeSetting = BoxChargeTypeSetting()
            }
            // Set before businessSetting, so its observers already read the new id.
            viewModel.boxId.value = response.boxChargeTypeSetting?.boxId
            viewModel.businessSetting.value = response
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        viewModel.postMessage(msg)
    }
}
