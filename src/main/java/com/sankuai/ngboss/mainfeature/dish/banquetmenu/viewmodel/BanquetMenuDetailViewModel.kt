/*
 * Loads one banquet menu into menuData and deletes menus through BanquetMenuRepository, reporting
 * results with postStatusCode, postMessage and postFinish.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO

class BanquetMenuDetailViewModel : StateViewModel() {

    private val repository = BanquetMenuRepository()

    val menuData = o<BanquetMenuTO>()

    fun loadMenu(menuId: Long) {
        repository.loadBanquetMenu(menuId, DetailLoadCallback())
    }

    fun deleteMenu(menuId: Long) {
        repository.deleteBanquetMenu(menuId, DetailDeleteCallback())
    }

    inner class DetailLoadCallback : NgBossCallback<BanquetMenuTO>(this@BanquetMenuDetailViewModel) {
        override fun onSuccess(to: BanquetMenuTO?) {
            // Status 1 is posted even for a null body, which leaves menuData unchanged; failures
            // post the message and then status 2.
            postStatusCode(1)
            to?.let { menuData.setValue(it) }
        }

        override fun onFailure(code: Int, message: String?) {
            postMessage(message)
            postStatusCode(2)
        }
    }

    inner class DetailDeleteCallback : NgBossCallback<DeleteResultTO>(this@BanquetMenuDetailViewModel) {
        override fun onSuccess(to: DeleteResultTO?) {
            postFinish()
        }

        override fun onFailure(code: Int, message: String?) {
            // Code 29100 finishes the page just like a successful delete; other failures only post
            // the message.
            if (code == 29100) {
                postFinish()
            } else {
                postMessage(message)
            }
        }
    }
}
