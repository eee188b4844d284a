package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO

internal class HotMessageCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.HomeCallback<HotMessageTO>(cancelableSwitch, viewModel) {
    /**
     * Failure clears hotMessageTO instead of keeping old data. Unlike some sibling callbacks,
     * success here is not filtered by hqFlagData.
     */
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        viewModel.combineHomeVo.hotMessageTO = null
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }

    override fun onSuccess2(data: HotMessageTO) {
        super.onSuccess2(data)
        viewModel.combineHomeVo.hotMessageTO = data
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }
}
