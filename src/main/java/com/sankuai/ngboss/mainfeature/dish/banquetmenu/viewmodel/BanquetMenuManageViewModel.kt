/*
 * Loads the banquet menu list and flattens it into itemsData, putting each category that has
 * banquets just before those banquets; categories with an empty or null list are left out. Also
 * fills a companion-level list with the last banquetId of each listed category except the final
 * one, which can be read through getBanquetIdStack.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO

class BanquetMenuManageViewModel : StateViewModel() {

    private val repository = BanquetMenuRepository()
    val itemsData = o<List<Any>>()

    fun loadList() {
        repository.loadBanquetMenuList(ListCallback())
    }

    fun buildItemList(secondCategoryList: List<BanquetMenuCategoryTO>) {
        // banquetIdStack lives in the companion, so it is shared by every instance and each build
        // replaces its content.
        banquetIdStack.clear()
        val items = ArrayList<Any>()
        // Example: categories A with banquets 1 and 2, B with none and C with 5 give items A, 1,
        // 2, C, 5 and a stack of 2, 5, which is cut to 2 below.
        var lastBanquetId: Long? = null
        for (category in secondCategoryList) {
            val banquetList = category.banquetList
            if (!banquetList.isNullOrEmpty()) {
                items.add(category)
                for (banquet in banquetList) {
                    items.add(banquet)
                    lastBanquetId = banquet.banquetId
                }
                banquetIdStack.add(lastBanquetId)
            }
        }
        itemsData.value = items
        if (banquetIdStack.size > 0) {
            banquetIdStack.removeAt(banquetIdStack.size - 1)
        }
    }

    companion object {
        private val banquetIdStack = ArrayList<Long?>()

        fun getBanquetIdStack(): List<Long?> {
            return banquetIdStack
        }
    }

    inner class ListCallback : NgBossCallback<BanquetMenuListTO>(this@BanquetMenuManageViewModel) {
        override fun onSuccess(data: BanquetMenuListTO) {
            setState(1)
            // A null detailList is built as an empty list, giving empty itemsData and an empty
            // stack.
            buildItemList(data.detailList ?: listOf())
        }

        override fun onError(code: Int, message: String?) {
            showToast(message)
            setState(2)
        }
    }
}
