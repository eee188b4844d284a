/*
 * Sends the user's current order of dish categories to the server as ranks. A screen fills
 * categories with the list in its displayed order and may call setCategoryType first. submitRank
 * or submitRankForGroup then turns that list into a rank request through buildRankRequest and
 * passes it to the repository with a callback. On success the callback calls postFinish. On
 * failure it posts a failed ResultState carrying the server message to sortResult.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DishCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.ResultState
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SetMealType
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse

class DishCategorySortViewModel : StateViewModel() {

    private val repository = DishCategoryRepository()

    /**
     * The order of this list is the order sent: the item at position i gets rank i + 1.
     */
    val categories = MutableLiveData<List<DishCategoryTO>>()

    /**
     * Only failures set this; success goes through postFinish, so observers never see a successful
     * ResultState here.
     */
    val sortResult = MutableLiveData<ResultState>()

    /**
     * @see SetMealType
     */
    private var categoryType = SetMealType.GOODS.getCode()

    /**
     * The stored type is copied into every request built afterwards; until this is called it stays
     * at the GOODS code.
     */
    fun setCategoryType(categoryType: Int) {
        this.categoryType = categoryType
    }

    /**
     * A null categories value still yields a request, carrying only the type and an empty list.
     * Ranks are 1-based by position, so [A, B, C] gives A=1, B=2, C=3. Each entry's type is 0 and
     * its level comes from the category.
     */
    private fun buildRankRequest(): RankDishCategoryRequestTO {
        val request = RankDishCategoryRequestTO()
        request.categoryType = categoryType
        request.list = mutableListOf()
        val list = categories.value ?: return request
        val rankList = list.mapIndexed { index, category ->
            val requestTO = DishCategoryRequestTO()
            requestTO.categoryId = category.categoryId
            requestTO.name = category.categoryName
            requestTO.rank = index + 1
            requestTO.type = 0
            requestTO.level = category.level
            requestTO
        }
        request.list = rankList.toMutableList()
        return request
    }

    fun submitRank() {
        repository.rankCategory(buildRankRequest(), SortCallback(this))
    }

    /**
     * Builds the same ranking payload as submitRank, adds the group code, and sends it through a
     * different repository call.
     */
    fun submitRankForGroup(orderCategoryGroupCode: Int) {
        val request = buildRankRequest()
        request.categoryGroupCode = orderCategoryGroupCode
        repository.rankDisplayCategory(request, SortGroupCallback(this))
    }

    private class SortCallback(private val viewModel: DishCategorySortViewModel) : NgBossCallback<BooleanApiResponse>(viewModel) {
        public override fun onSuccess(data: BooleanApiResponse) {
            viewModel.postFinish()
        }

        /**
         * The error code is ignored; only msg reaches the observer through sortResult.
         */
        public override fun onFailure(code: Int, msg: String?) {
            val resultState = ResultState()
            resultState.success = false
            resultState.message = msg
            viewModel.sortResult.value = resultState
        }
    }

    /**
     * Handles results the same way as SortCallback and is used only by submitRankForGroup.
     */
    private class SortGroupCallback(private val viewModel: DishCategorySortViewModel) : NgBossCallback<BooleanApiResponse>(viewModel) {
        public override fun onSuccess(data: BooleanApiResponse) {
            viewModel.postFinish()
        }

        public override fun onFailure(code: Int, msg: String?) {
            val resultState = ResultState()
            resultState.success = false
            resultState.message = msg
            viewModel.sortResult.value = resultState
        }
    }
}
