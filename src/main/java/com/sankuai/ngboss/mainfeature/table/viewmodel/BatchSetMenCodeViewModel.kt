/*
 * Sends a batch table-number request through TableApiClient and turns the reply into LiveData for
 * the screen. The inner callback publishes the failed table ids, or null when none failed. Only in
 * the null case does it also set successData to true, so observers get either a failure set or a
 * success flag. Request errors are only passed to postMessage.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoTO
import com.sankuai.ngboss.mainfeature.table.tables.model.TableApiClient

class BatchSetMenCodeViewModel : StateViewModel() {

    val tableNosData = o<List<Int>>()

    val failedTableIdsData = o<Set<Int>>()

    val successData = o<Boolean>()

    private val tableRepository = TableApiClient()

    fun batchSetTableNo(batchSetTableNoRequestTO: BatchSetTableNoRequestTO) {

        tableRepository.batchSetTableNo(batchSetTableNoRequestTO, BatchSetTableNoCallback(this))

    }

    inner class BatchSetTableNoCallback(model: BatchSetMenCodeViewModel) : NgBossCallback<BatchSetTableNoTO>(model) {
        override fun onSuccess(to: BatchSetTableNoTO?) {
            val failedTableIds = to?.failedTableIds
            // Missing and empty failure sets both become null, so observers never receive an empty
            // set.
            val failedIds = if (null == failedTableIds || failedTableIds.isEmpty()) null else failedTableIds

            failedTableIdsData.value = failedIds

            // A partial failure leaves successData untouched, so the failure case is reported only
            // through failedTableIdsData.
            if (null == failedIds) {

                successData.value = true

            }
        }

        override fun onFailure(code: Int, msg: String?) {
            postMessage(msg)
        }
    }
}
