/*
 * Sends a banquet menu ranking request through the repository, and SortCallback reports the
 * outcome as toasts.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetOption

class BanquetMenuSortViewModel : StateViewModel() {

    /**
     * Each view model builds its own repository instance.
     */
    private val repository = BanquetMenuRepository()

    val sortResult = o<List<BanquetOption>>()

    fun sortMenu(request: BanquetMenuSortRequest) {
        // On success the callback shows a fixed success toast and calls notifyFinish; on error it
        // only toasts the server message.
        repository.rankBanquetMenu(request, SortCallback(this))
    }
}
