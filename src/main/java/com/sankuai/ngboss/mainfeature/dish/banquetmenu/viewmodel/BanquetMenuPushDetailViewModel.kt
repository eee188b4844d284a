/*
 * Loads push details for a banquet menu id and type through BanquetMenuRepository into
 * pushDetailData; failures only post the message.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO

class BanquetMenuPushDetailViewModel : StateViewModel() {

    private val repository = BanquetMenuRepository()

    val pushDetailData = o<PushBanquetMenuDetailTO>()

    fun loadPushDetail(menuId: Long, type: Int) {
        repository.loadPushMenuDetail(menuId, type, PushDetailCallback())
    }

    inner class PushDetailCallback : NgBossCallback<PushBanquetMenuDetailTO>(this@BanquetMenuPushDetailViewModel) {
        override fun onSuccess(to: PushBanquetMenuDetailTO?) {
            // A null body leaves pushDetailData unchanged and posts nothing.
            to?.let { pushDetailData.setValue(it) }
        }

        override fun onFailure(code: Int, message: String?) {
            postMessage(message)
        }
    }
}
