/*
 * Writes the marketing reach banner result into the shared combined home VO and republishes it, so
 * each response refreshes that section.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO

internal class MarketingBannerCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<MarketingReachBannerInfoTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        val vo = viewModel.getOrCreateCombineVo()
        // Failure clears the banner instead of keeping earlier data, so observers see the section
        // as empty.
        vo.marketingReachBannerInfoTO = null
        viewModel.combineHomeVo.value = vo
    }

    override fun onSuccess2(data: MarketingReachBannerInfoTO) {
        super.onSuccess2(data)
        val vo = viewModel.getOrCreateCombineVo()
        vo.marketingReachBannerInfoTO = data
        viewModel.combineHomeVo.value = vo
    }
}
