/*
 * Keeps the data card's service list in step with the request: failure clears it, and success
 * stores it both in serviceList and in dataCardVo.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO

class DataCardServiceCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<ServiceListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        // A missing dataCardVo is replaced by a fresh one, and reassigning value republishes the
        // mutated object to observers.
        val vo = viewModel.dataCardVo.value ?: DataCardVo()
        vo.serviceList = null
        viewModel.dataCardVo.value = vo
    }

    override fun onSuccess2(data: ServiceListTO) {
        super.onSuccess2(data)
        viewModel.serviceList.value = data
        val vo = viewModel.dataCardVo.value ?: DataCardVo()
        vo.serviceList = data
        viewModel.dataCardVo.value = vo
    }
}
