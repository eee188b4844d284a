/*
 * Fetches the list of entry points from DisplayCategoryRepository and exposes it through
 * endPoints. loadEndPoints starts the request. On success the callback posts the returned list,
 * replacing any earlier one. On failure it shows the message as a toast and leaves endPoints
 * unchanged.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting

/**
 * 入口显示点
 */
class DisplayCategoryEntranceViewModel : StateViewModel() {

    val endPoints = MutableLiveData<MutableList<EndPointSetting>>()

    private val repository = DisplayCategoryRepository()

    fun loadEndPoints() {
        repository.getEndPointSettings(EndPointsCallback(this))
    }

    private class EndPointsCallback(private val viewModel: DisplayCategoryEntranceViewModel) : NgBossCallback<MutableList<EndPointSetting>>(viewModel) {

        /**
         * The server's list instance is posted without being copied, so each successful load
         * replaces what observers hold.
         */
        public override fun onSuccess3(data: MutableList<EndPointSetting>) {
            viewModel.endPoints.value = data
        }

        public override fun onError3(code: Int, msg: String?) {
            viewModel.showToast(msg)
        }
    }

}
