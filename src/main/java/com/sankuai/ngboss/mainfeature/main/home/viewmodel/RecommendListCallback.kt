package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import unnamed.RecommendCategories

internal class RecommendListCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.HomeCallback<RecommendListTO>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        viewModel.combineHomeVo.recommendListTO = null
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }

    override fun onSuccess2(data: RecommendListTO) {
        super.onSuccess2(data)
        viewModel.combineHomeVo.recommendListTO = data
        // The previously selected index survives a refresh, and it starts at 0 when there was no
        // earlier category. The category is rebuilt even when hqFlagData then clears the list.
        val lastSelected = viewModel.combineHomeVo.recommendCategory
        viewModel.combineHomeVo.recommendCategory = RecommendCategoryTO(
            RecommendCategories.defaultCategory(),
            lastSelected?.selectedIndex ?:  0
        )
        if (viewModel.hqFlagData.value == true) {
            viewModel.combineHomeVo.recommendListTO = null
        }
        viewModel.combineHomeData.value = viewModel.combineHomeVo
    }
}
