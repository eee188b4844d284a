/*
 * Loads the display categories offered for single selection for one dish: loadItems calls the
 * repository with the fixed arguments 1 and 0L plus the dish id, and the nested callback writes
 * the returned list into items.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryListItem

class DisplayCategorySingleSelectViewModel : StateViewModel() {

    val items = o<List<DisplayCategoryListItem>>()
    private var repository: DisplayCategoryRepository = DisplayCategoryRepository()

    fun loadItems(dishId: Long) {
        repository.getDisplayCategoryList(1, 0L, dishId, DisplayCategoryListCallback(this))
    }

    class DisplayCategoryListCallback(private val viewModel: DisplayCategorySingleSelectViewModel) : NgBossCallback<DisplayCategoryList>(viewModel) {
        override fun onSuccess(result: DisplayCategoryList?) {
            viewModel.postStatusCode(1)
            // Status code 1 is already posted even if result or its items list is null; in that
            // case items keeps its previous value rather than being cleared.
            result?.run {
                items?.let {
                    viewModel.items.setValue(it)
                }
            }
        }

        override fun onFailure(code: Int, msg: String?) {
            viewModel.postMessage(msg)
            viewModel.postStatusCode(2)
        }
    }
}
