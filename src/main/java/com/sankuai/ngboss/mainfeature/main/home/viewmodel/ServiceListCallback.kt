/*
 * Handles the service list request. On success it stores the list in the service list live data
 * and in the shared data card value; on failure it clears the card's service list.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO

class ServiceListCallback(
    shouldReportStatistics: Boolean,
    private val viewModel: HomeViewModel
) : HomeViewModel.LoadingCallback<ServiceListTO>(shouldReportStatistics, viewModel) {

    override fun onSuccess(data: ServiceListTO) {
        super.onSuccess(data)
        viewModel.getServiceListLiveData().b(data)
        // Changes the current card object in place, or a new DataCardVo when none exists yet, so
        // other card fields are kept.
        viewModel.getDataCardLiveData().b((viewModel.getDataCardLiveData().b() ?: DataCardVo()).apply {
            serviceList = data
        })
    }

    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        viewModel.getDataCardLiveData().b((viewModel.getDataCardLiveData().b() ?: DataCardVo()).apply {
            serviceList = null
        })
    }
}
