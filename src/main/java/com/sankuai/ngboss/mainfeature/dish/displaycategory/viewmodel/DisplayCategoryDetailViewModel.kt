/*
 * Loads one display category's detail for display and removes the category, both through
 * DisplayCategoryRepository. loadDetail's callback sets state 1 and, when data is present, posts
 * it to detail; a failure shows a toast and sets state 2. removeCategory's callback turns the
 * server result into a removeResult value or a toast.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO

/**
 * 分类展示信息
 */
class DisplayCategoryDetailViewModel : StateViewModel() {

    /** 展示分类信息 */
    val detail = MutableLiveData<DisplayCategoryDetailTO>()

    /**
     * Null after most remove outcomes; holds the result only when its code is 28801.
     */
    val removeResult = MutableLiveData<RemoveCategoryResultTO>()

    private val repository: DisplayCategoryRepository = DisplayCategoryRepository()

    fun loadDetail(categoryId: Long) {
        repository.getDisplayCategoryDetail(categoryId, DetailLoadCallback(this))
    }

    fun removeCategory(categoryId: Long, orderCategoryGroupCode: Int) {
        repository.removeDisplayCategory(DisplayCategoryRemoveRequestTO(categoryId, orderCategoryGroupCode), DetailRemoveCallback(this))
    }

    private class DetailLoadCallback(private val viewModel: DisplayCategoryDetailViewModel) : NgBossCallback<DisplayCategoryDetailTO>(viewModel) {
        /**
         * State is set before the data, so a null body still sets state 1 but posts nothing to
         * detail.
         */
        public override fun onSuccess3(data: DisplayCategoryDetailTO?) {
            viewModel.setState(1)
            data?.apply { viewModel.detail.value = data }
        }

        public override fun onError3(code: Int, msg: String?) {
            viewModel.showToast(msg)
            viewModel.setState(2)
        }
    }

    private class DetailRemoveCallback(private val viewModel: DisplayCategoryDetailViewModel) : NgBossCallback<RemoveCategoryResultTO>(viewModel) {
        public override fun onSuccess3(data: RemoveCategoryResultTO?) {
            // Code 0 posts null and then also runs the checks below: a non-empty description posts
            // null again, and an empty one is shown as a toast. Code 28801 posts the result, code
            // 28800 always shows the description as a toast, and other codes post null when the
            // description is non-empty. A null result posts null.
            if (data != null) {
                if (data.code == 0) {
                    viewModel.removeResult.value = null
                }
                if (data.code == 28801) {
                    viewModel.removeResult.value = data
                } else if (data.code != 28800 && !StringUtils.isEmpty(data.description)) {
                    viewModel.removeResult.value = null
                } else {
                    viewModel.showToast(data.description)
                }
            } else {
                viewModel.removeResult.value = null
            }
        }

        /**
         * A failure only shows a toast; removeResult keeps its previous value.
         */
        public override fun onError3(code: Int, msg: String?) {
            viewModel.showToast(msg)
        }
    }

}
