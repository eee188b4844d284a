package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import unnamed.RecommendCategories

internal class RecommendListCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<RecommendListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        val vo = viewModel.getOrCreateCombineVo()
        vo.recommendListTO = null
        viewModel.combineHomeVo.value = vo
    }

    override fun onSuccess2(data: RecommendListTO) {
        super.onSuccess2(data)
        val vo = viewModel.getOrCreateCombineVo()
        vo.recommendListTO = data
        // The previously selected index survives a refresh, and it starts at 0 when there was no
        // earlier category. The category is rebuilt even when the HQ check then clears the list.
        val lastSelected = vo.recommendCategory
        vo.recommendCategory = RecommendCategoryTO(
            RecommendCategories.defaultCategory(),
            lastSelected?.selectedIndex ?:  0
        )
        if (RuntimeEnv.getInstance().isHQ()) {
            vo.recommendListTO = null
        }
        viewModel.combineHomeVo.value = vo
    }
}
