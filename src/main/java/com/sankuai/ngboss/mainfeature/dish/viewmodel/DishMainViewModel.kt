/*
 * Loads two kinds of dish data through DishRepository2 and posts each result into its own
 * LiveData. loadCategoryDetail always sends a request, while loadDishHelper first checks
 * permission 10149 and returns without a request or message when the check fails. Each inner
 * callback posts only non-null results, so an empty response leaves the previous value in place.
 * Failures are handled differently: a category failure reaches the user through postMessage, while
 * a helper failure is only logged.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository2
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishHelperTO
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

class DishMainViewModel : BusinessViewModel() {

    private val dishRepository = DishRepository2()

    val categoryDetail = o<CategoryDetailTO>()

    val dishHelper = o<DishHelperTO>()

    fun loadCategoryDetail() {
        dishRepository.fetchCategoryDetail(CategoryDetailCallback())
    }

    fun loadDishHelper() {
        // Without this permission dishHelper is never updated, and observers keep whatever value
        // they had.
        if (!PermissionManager.getInstance().checkPermission(10149, false)) {
            return
        }
        dishRepository.fetchDishHelperDetail(DishHelperCallback())
    }

    internal inner class CategoryDetailCallback : NgBossCallback<CategoryDetailTO?>(this@DishMainViewModel) {

        override fun onSuccess(to: CategoryDetailTO?) {
            // postValue may be called from any thread; a null body is dropped instead of clearing
            // the stored value.
            if (to != null) {
                categoryDetail.postValue(to)
            }
        }

        override fun onFailure(i: Int, s: String?) {
            postMessage(s)
        }
    }

    internal inner class DishHelperCallback : NgBossCallback<DishHelperTO?>(this@DishMainViewModel) {
        override fun onSuccess(to: DishHelperTO?) {
            if (to != null) {
                dishHelper.postValue(to)
            }
        }

        /**
         * Helper data is optional here, so a failure is logged and not shown to the user.
         */
        override fun onFailure(i: Int, s: String?) {
            ELog.error("getSpuoptimizeHelper->$i\n$s")
        }
    }
}
