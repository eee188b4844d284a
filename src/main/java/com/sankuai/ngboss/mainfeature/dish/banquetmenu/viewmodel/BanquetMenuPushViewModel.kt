/*
 * Requests one page of push menus through the repository, and PushCallback publishes the resulting
 * rows into pushResult.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository

class BanquetMenuPushViewModel : StateViewModel() {

    private val repository = BanquetMenuRepository()

    /**
     * Set only by PushCallback on success; a failure posts a message and a status code instead.
     */
    val pushResult = o<List<Any>>()

    fun pushMenus(page: Int, pageSize: Int) {
        repository.loadPushMenuList(page, pageSize, PushCallback(this))
    }
}
