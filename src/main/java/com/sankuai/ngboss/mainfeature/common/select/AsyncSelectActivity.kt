/*
 * Hosts AsyncSelectFragment as a selection page and hands its outcome back to the caller as an
 * activity result. Intent extras configure the fragment: an optional view model class name, a
 * multi-select flag and the initially selected strings. A ConnectionController2 callback is set on
 * the fragment. Its isRunning refuses an empty selection with a toast, and its close packs the
 * selected names, the JSON of selected SupplyChainCenterTO items and the total item count into the
 * result intent.
 */
package com.sankuai.ngboss.mainfeature.common.select

import android.content.Intent
import android.os.Bundle

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SelectSupplyCenterViewModel

import unnamed.AsyncSelectFragment
import unnamed.ConnectionController2
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2

class AsyncSelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = startPage(
            AsyncSelectFragment::class.java,
            null
        ) as AsyncSelectFragment
        // The page's result and its prompt are the supply-chain centres' (SupplyChainCenterTO, 配送中心), so
        // a link that names no view model class selects those centres (AsyncSelectViewModel is abstract).
        fragment.setViewModelClass(SelectSupplyCenterViewModel::class.java)
        val viewModelClassName = intent.getStringExtra(KEY_VIEW_MODEL_CLASS_NAME)
        // A null or empty name keeps the default set above. A name that Class.forName cannot load
        // throws, the exception is swallowed, and the default still stands.
        if (!viewModelClassName.isNullOrEmpty()) {
            try {
                val clazz = Class.forName(viewModelClassName) as Class<out AsyncSelectViewModel>
                fragment.setViewModelClass(clazz)
            } catch (e: Exception) {
            }
        }

        // Without the extra the page is single-select.
        fragment.isMultiSelect = intent.getBooleanExtra(KEY_OPEN_SELECT_ALL, false)
        // A missing extra yields null, so the fragment's own selectedItems is left untouched.
        val initData = intent.getStringArrayListExtra(KEY_INITIAL_SELECTED_DATA)
        if (initData != null) {
            fragment.selectedItems = initData
        }

        fragment.callback = object : ConnectionController2 {
            override fun close() {
                val result = Intent()



                val selectState = fragment.multiState   // 选中的数据
                val selectedItems = selectState?.getSelectedItems()     // 选中的数据
                val allItems = fragment.selectState // 所有的数据
                // allSize falls back to 0 when either the full state or its data is null.
                val allSize = allItems?.getData()?.size ?: 0



                // 返回全部选中
                result.putStringArrayListExtra(
                    KEY_SELECTED_NAMES,
                    ArrayList(selectedItems?.map { item -> item.getItemName() }?.filterNotNull() ?: emptyList())
                )
                // Only SupplyChainCenterTO items are serialized and the rest are dropped, just as
                // null names are dropped above. So with 3 selected items, one of them another
                // type, the names list can hold 3 entries while this one holds 2.
                result.putStringArrayListExtra(
                    KEY_SELECTED_ITEMS_JSON,
                    ArrayList(selectedItems?.map { item ->
                        if (item is SupplyChainCenterTO) JsonUtils2.toJson(item) else null
                    }?.filterNotNull() ?: emptyList())
                )
                // The total is over all items, not just selected ones, so 5 names with allSize 5
                // means everything was picked.
                result.putExtra(KEY_ALL_SIZE, allSize)

                // This only stores the result; the activity is not finished here.
                setResult(android.app.Activity.RESULT_OK, result)
            }

            override fun isRunning(): Boolean {
                val selectState = fragment.multiState
                val selectedItems = selectState?.selectedItems
                // isNullOrEmpty covers both a null multiState and an empty selection.
                if (selectedItems.isNullOrEmpty()) {
                    fragment.showToast("请至少选择一个配送中心")
                    return false
                }
                return true
            }

            // A blocked row needs nothing from this page.
            override fun setPollingInterval(pollingInterval: Int) {
            }
        }
    }

    companion object {
        const val KEY_VIEW_MODEL_CLASS_NAME = "viewModelClass"
        const val KEY_OPEN_SELECT_ALL = "openSelectAll"
        const val KEY_INITIAL_SELECTED_DATA = "selectedData"
        const val KEY_SELECTED_NAMES = "selectedNames"
        const val KEY_SELECTED_ITEMS_JSON = "selectedItemsJson"
        const val KEY_ALL_SIZE = "allSize"
    }
}
