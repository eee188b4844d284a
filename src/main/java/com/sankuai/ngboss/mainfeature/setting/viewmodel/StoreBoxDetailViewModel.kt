/*
 * Loads the store's box details from SettingRepository and reports the outcome both as a numeric
 * page state and through boxDetails. loadBoxDetails hands the repository a BoxDetailCallback. On
 * success, a null or empty list sets state 3, and a non-empty list sets state 1 and then publishes
 * the list. On error, the callback logs the code and message, shows the message as a toast and
 * sets state 2.
 */
package com.sankuai.ngboss.mainfeature.setting.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.setting.model.SettingRepository
import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO

class StoreBoxDetailViewModel : StateViewModel() {

    private var loader = SettingRepository()

    val boxDetails: MutableLiveData<List<StoreBoxDetailTO>> = MutableLiveData()

    fun loadBoxDetails() {
        loader.loadBoxDetails(BoxDetailCallback(this))
    }

    /**
     * It is an inner class so that its methods can reach the outer view model's setState,
     * showToast and boxDetails directly.
     */
    inner class BoxDetailCallback(model: StoreBoxDetailViewModel) : NgBossCallback<List<StoreBoxDetailTO>>(model) {
        override fun onSuccess3(t: List<StoreBoxDetailTO>?) = onBoxDetailsLoaded(t)

        override fun onError3(code: Int, msg: String?) {
            ELog.e(TAG, "getFailedBoxDetail onFailure code:$code,msg:$msg")
            showToast(msg)
            setState(2)
        }

        private fun onBoxDetailsLoaded(details: List<StoreBoxDetailTO>?) {
            // On a null or empty result boxDetails is not written, so any list published earlier
            // stays in place while the state reads 3.
            if (CollectionUtils2.isEmpty(details)) {
                setState(3)
            } else {
                setState(1)
                boxDetails.value = details
            }
        }
    }

    companion object {
        private const val TAG = "StoreBoxDetailViewModel"
    }

}
