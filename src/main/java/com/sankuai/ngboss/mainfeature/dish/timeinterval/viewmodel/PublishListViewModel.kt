package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishListRespTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishRequester

class PublishListViewModel : StateViewModel() {
    /**
     * The first loaded page is stored as a mutable copy. Later pages are appended to that same
     * list instance.
     */
    val menuListLiveData = MutableLiveData<List<MenuDetailTO>>()

    private val menuPublishService = MenuPublishRequester()


    fun loadMenuList(page: Int, pageSize: Int) {
        menuPublishService.queryMenuPublishList(page, pageSize, PublishListCallback(this))
    }

    inner class PublishListCallback(viewModel: PublishListViewModel) :
        NgBossCallback<MenuPublishListRespTO>(viewModel) {
        override fun onSuccess3(t: MenuPublishListRespTO?) {
            if (t != null && t.items != null) {
                // The cast holds because the stored value was created with toMutableList. To
                // reload from the first page, set the value to null first; otherwise the first
                // page is appended again.
                val oldList =
                    menuListLiveData.value as MutableList<MenuDetailTO>?
                val newList = if (oldList != null) {
                    //说明是加载更多
                    oldList.addAll(t.items!!)
                    oldList
                } else {
                    t.items!!.toMutableList()
                }
                // The same list instance is set again after appending, and setValue still notifies
                // observers.
                menuListLiveData.value = newList
            } else {
                // A null response or null items sets state 2 and leaves the list as it was.
                setState(2)
            }
        }

        override fun onError3(errorCode: Int, errorMsg: String) {
            showToast(errorMsg)
            setState(2)
        }
    }
}
