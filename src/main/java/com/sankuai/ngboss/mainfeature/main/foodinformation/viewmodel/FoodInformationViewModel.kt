/*
 * Loads food-information items for one tab type, a page at a time, and keeps them as one growing
 * list in dataLiveData. loadPage works out the next page number from the last stored page and
 * hands a FoodInformationCallback to the repository. On success the callback calls mergeResult,
 * which appends the new items to the stored result. On failure the callback sets loadingLiveData
 * to false and posts a message.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationRepository
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO

class FoodInformationViewModel : StateViewModel() {
    private val repository = FoodInformationRepository()
    val dataLiveData = o<FoodInformationTO>()

    val loadingLiveData = o<Boolean>()

    private var currentPage = -1

    private val pageSize = 20

    fun setCurrentPage(page: Int) {
        this.currentPage = page
    }

    fun loadPage(currentTabNo: Int) {
        // The next page is one past the stored page. With nothing loaded it asks for page 1, and
        // after page 2 it asks for page 3. currentTabNo plays no part in this count.
        val pageNo = (dataLiveData.value?.page?.pageNo ?: 0) + 1

        repository.fetchFoodInformation(
            type = currentTabNo,
            pageNo = pageNo,
            pageSize = pageSize,
            callback = FoodInformationCallback(this)
        )
    }

    private fun mergeResult(result: FoodInformationTO) {
        var data = result
        data.run {
            val cached = dataLiveData.value
            // The first response is stored as it is. Later responses update the cached page info
            // and append their items to the cached object, which is then published again.
            if (cached != null) {
                cached.page = result.page
                result.items?.let { items ->
                    cached.items = cached.items?.plus(items)
                }
                data = cached
            }

        }
        dataLiveData.value = data
    }

    inner class FoodInformationCallback(model: FoodInformationViewModel) :
        NgBossCallback<FoodInformationTO>(model) {
        override fun onSuccess(to: FoodInformationTO?) {
            if (to != null) {
                loadingLiveData.value = true
                mergeResult(to)
            } else {
                onFailure(0, "")
            }
        }

        override fun onFailure(code: Int, message: String?) {
            this@FoodInformationViewModel.loadingLiveData.value = false
            this@FoodInformationViewModel.postMessage(message ?: "请求失败，请重试")
        }
    }
}
