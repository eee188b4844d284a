/*
 * Builds the selection screen's state from the fetched supply chain centers. It keeps only
 * authorized centers with orgType 4, picks which of them go to addAllItems from the view model's
 * current selected values, and writes the model to selectState. A failure only shows the message
 * as a toast.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO
import com.sankuai.ngboss.ui.select.MultiSelectModel

class SupplyCenterCallback(
    private val viewModel: SelectSupplyCenterViewModel
) : NgBossCallback<List<SupplyChainCenterTO>>(viewModel) {
    override fun onSuccess(data: List<SupplyChainCenterTO>?) {
        // A null response leaves orgList null.
        val orgList = data?.filter { it.orgType == 4 && it.isAuth == true }
        val model = MultiSelectModel<SupplyChainCenterTO>().apply {
            items = orgList
        }
        // Earlier selections are matched by itemName. When there are none, every filtered center
        // goes to addAllItems.
        val selected = viewModel.selectedValues.b() as List<String>?
        if(selected.isNullOrEmpty()) {
            model.addAllItems(model.items)
        } else {
            model.addAllItems(model.items?.filter { selected.contains(it.itemName) })
        }
        viewModel.selectState.b(model)
    }

    override fun onFailure(code: Int, msg: String) {
        viewModel.showToast(msg)
    }

}
