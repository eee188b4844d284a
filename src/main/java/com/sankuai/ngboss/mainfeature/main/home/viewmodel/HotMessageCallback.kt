package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO

internal class HotMessageCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<HotMessageTO>(cancelableSwitch, viewModel) {
    /**
     * Failure clears hotMessageTO instead of keeping old data. Unlike some sibling callbacks,
     * success here is not filtered by the HQ check.
     */
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        val vo = viewModel.getOrCreateCombineVo()
        vo.hotMessageTO = null
        viewModel.combineHomeVo.value = vo
    }

    override fun onSuccess2(data: HotMessageTO) {
        super.onSuccess2(data)
        val vo = viewModel.getOrCreateCombineVo()
        vo.hotMessageTO = data
        viewModel.combineHomeVo.value = vo
    }
}
