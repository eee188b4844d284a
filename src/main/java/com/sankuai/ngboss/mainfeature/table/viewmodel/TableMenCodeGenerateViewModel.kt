/*
 * Asks TableApiClient for available table numbers in one area and publishes them on
 * availableTableNosData. The inner callback writes the LiveData only when both the reply and its
 * list are non-null. Otherwise observers keep the previous value and get no new event. On failure
 * the message goes to postMessage.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.table.model.AvailableTableNosTO
import com.sankuai.ngboss.mainfeature.table.tables.model.TableApiClient

class TableMenCodeGenerateViewModel : StateViewModel() {

    val availableTableNosData = o<List<Int>>()

    private val tableRepository = TableApiClient()

    fun generateMenCodes(areaId: Int, tableNum: Int) {

        tableRepository.getAvailableTableNos(areaId, tableNum, TableMenCodeGenerateCallback(this))

    }

    inner class TableMenCodeGenerateCallback(model: TableMenCodeGenerateViewModel) : NgBossCallback<AvailableTableNosTO>(model) {
        override fun onSuccess(to: AvailableTableNosTO?) {
            // The lambda parameter shadows the type name; inside the block it refers to the reply
            // object.
            to?.let { AvailableTableNosTO ->
                AvailableTableNosTO.availableTableNos?.let {
                    availableTableNosData.value = it
                }
            }
        }

        override fun onFailure(code: Int, msg: String?) {
            postMessage(msg)
        }
    }
}
