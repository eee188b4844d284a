package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO

internal class ShareBannerCallback constructor (cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.HomeCallback<ShareBannerListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        viewModel.combineHomeVo.shareBannerListTO = null
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }

    override fun onSuccess2(data: ShareBannerListTO) {
        super.onSuccess2(data)
        viewModel.combineHomeVo.shareBannerListTO = data
        // When hqFlagData is true the fetched data is dropped, but combineHomeData is still
        // published so observers see the section as empty.
        if (viewModel.hqFlagData.value == true) {
            viewModel.combineHomeVo.shareBannerListTO = null
        }
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }
}
