/*
 * Queries no-display data for a request and exposes the response through result, which the nested
 * callback writes on both success and failure.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo

class NoDisplayCategoryListViewModel : StateViewModel() {

    private var repository: DisplayCategoryRepository = DisplayCategoryRepository()
    val result = o<NoDisplayResponseTo>()

    fun queryNoDisplay(request: NoDisplayRequestTo) {
        repository.queryNoDisplay(request, NoDisplayCallback(this))
    }

    class NoDisplayCallback(private val viewModel: NoDisplayCategoryListViewModel) : NgBossCallback<NoDisplayResponseTo>(viewModel) {

        override fun onSuccess(result: NoDisplayResponseTo?) {
            viewModel.result.setValue(result)
        }

        override fun onFailure(code: Int, msg: String?) {
            // Failure sets result to null before posting the message, and a success with no body
            // also yields null, so observers cannot tell the two apart from result alone.
            viewModel.result.setValue(null)
            viewModel.postMessage(msg)
        }
    }
}
