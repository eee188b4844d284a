/*
 * Loads every area with its tables through TableApiClient and publishes the list on areaTables.
 * Before publishing, the callback copies each area's id and name onto each of its tables, so a
 * table carries its own area. Success posts status code 1 and failure posts 2 after showing the
 * message.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.table.tables.model.TableApiClient
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO

class TableSelectViewModel : StateViewModel() {

    val areaTables = MutableLiveData<List<CombineAreaTableTO.AreaTablesTO?>>()

    private val tableRepository = TableApiClient()

    fun loadAreaTables() {

        tableRepository.getCombineAreaTables(TableSelectCallback(this))

    }

    inner class TableSelectCallback(model: TableSelectViewModel) : NgBossCallback<CombineAreaTableTO>(model) {
        override fun onSuccess(to: CombineAreaTableTO?) {
            // Code 1 is posted before the payload is checked, so it is also posted when the reply
            // or its list is null.
            postStatusCode(1)
            to?.let { CombineAreaTableTO ->
                CombineAreaTableTO.areaTables?.let { list ->
                    for (model in list) {
                        model?.let {
                            model.tables?.let { tables ->
                                for (tableModel in tables) {
                                    // When an entry has no tableArea, the table gets area id 0 and
                                    // a null area name.
                                    tableModel?.areaId = model.tableArea?.areaId ?: 0
                                    tableModel?.areaName = model.tableArea?.name
                                }
                            }
                        }
                    }

                    // The list is published as mutated in place, and it still holds any null
                    // entries.
                    areaTables.value = list
                }
            }

        }

        override fun onFailure(code: Int, msg: String?) {
            postMessage(msg)
            postStatusCode(2)
        }
    }
}
