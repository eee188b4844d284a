/*
 * Keeps the tab list for the food-information screen. loadTabs asks the repository for tabs, and
 * the inner callback publishes them to tabLiveData and a success flag to loadingLiveData.
 * selectTab changes the selection on the stored tabs and hands the same data back to tabLiveData,
 * so it only has an effect once tabs have loaded.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationRepository
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO

class FoodInformationTabViewModel : StateViewModel() {
    private val repository = FoodInformationRepository()

    val tabLiveData = o<FoodInformationTabTO>()

    val loadingLiveData = o<Boolean>()

    fun loadTabs() {
        repository.fetchTabs(FoodInformationTabCallback(this))
    }

    /**
     * Only the tab at tabIndex gets isShowing true. An out-of-range index, such as 5 with three
     * tabs, clears it on every tab.
     */
    fun selectTab(tabIndex: Int) {
        val data = tabLiveData.b()
        data?.items?.forEachIndexed { index, foodInformationTab ->
            foodInformationTab.isShowing = tabIndex == index
        }

        tabLiveData.b(data)
    }

    inner class FoodInformationTabCallback(model: FoodInformationTabViewModel) :
        NgBossCallback<FoodInformationTabTO>(model) {
        override fun onSuccess2(to: FoodInformationTabTO?) {
            // A null body goes to onError2, so loadingLiveData also ends up false in that case.
            if (to != null) {
                loadingLiveData.b(true)
                tabLiveData.b(to)
            } else {
                onError2(0, "请求接口失败")
            }
        }

        override fun onError2(code: Int, message: String?) {
            this@FoodInformationTabViewModel.loadingLiveData.b(false)
        }
    }
}
