/*
 * Reports a banquet menu ranking result: success shows a fixed toast and finishes the screen, and
 * an error toasts the server message.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback

class SortCallback(private val viewModel: BanquetMenuSortViewModel) : NgBossCallback<Any>(viewModel) {
    override fun onSuccess3(data: Any?) {
        viewModel.showToast("排序成功")
        viewModel.notifyFinish()
    }

    override fun onError3(code: Int, msg: String?) {
        viewModel.showToast(msg)
    }

}
