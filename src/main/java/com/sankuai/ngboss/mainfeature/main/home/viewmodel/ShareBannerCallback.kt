package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO

internal class ShareBannerCallback constructor (cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<ShareBannerListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        val vo = viewModel.getOrCreateCombineVo()
        vo.shareBannerListTO = null
        viewModel.combineHomeVo.value = vo
    }

    override fun onSuccess2(data: ShareBannerListTO) {
        super.onSuccess2(data)
        val vo = viewModel.getOrCreateCombineVo()
        vo.shareBannerListTO = data
        // When the merchant is HQ the fetched data is dropped, but combineHomeData is still
        // published so observers see the section as empty.
        if (RuntimeEnv.getInstance().isHQ()) {
            vo.shareBannerListTO = null
        }
        viewModel.combineHomeVo.value = vo
    }
}
