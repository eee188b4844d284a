package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO

class DataCardServiceCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.HomeCallback<ServiceListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        // Reuses the current value so fields set by other requests are kept and only serviceList
        // changes. A new DataCardVo is created if none exists.
        val vo = viewModel.dataCardData.value ?: DataCardVo()
        vo.serviceList = null
        viewModel.dataCardData.value = vo
    }

    override fun onSuccess2(data: ServiceListTO) {
        super.onSuccess2(data)
        viewModel.serviceListData.value = data
        val vo = viewModel.dataCardData.value ?: DataCardVo()
        vo.serviceList = data
        viewModel.dataCardData.value = vo
    }
}
