/*
 * Fetches an on/off switch for the current merchant's poi id and exposes its funcSwitchOn flag
 * through switchStatus, which only this class can replace. loadSwitchStatus resolves the poi id
 * before any request goes out. The callback updates switchStatus only for non-null responses and
 * turns failures into a message.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo
import com.sankuai.ngboss.mainfeature.setting.model.OdSwitchRepository

open class OdSwitchViewModel : StateViewModel() {

    companion object

    private val settingRepository = OdSwitchRepository()

    var switchStatus = o<Boolean>()
        private set

    fun loadSwitchStatus() {
        // Without a poi id the error state is shown and no request goes out
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId ?: run {
            postDataError()
            return
        }
        settingRepository.fetchOdSwitch(poiId, NoOdCallback())
    }

    internal inner class NoOdCallback : NgBossCallback<OdSwitchTo>(this@OdSwitchViewModel) {
        override fun onSuccess(to: OdSwitchTo?) {
            if (to != null) {
                // Setting value directly, not postValue, requires this callback to run on the main
                // thread.
                switchStatus.value = to.funcSwitchOn
            }
        }

        override fun onFailure(i: Int, s: String?) {
            postMessage(s)
        }
    }
}
