/*
 * Turns a push menu list response into the rows shown by BanquetMenuPushViewModel, or into a
 * message and status code when the request fails.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList

class PushCallback(private val viewModel: BanquetMenuPushViewModel) : NgBossCallback<PushBanquetMenuList>(viewModel) {
    override fun onSuccess(data: PushBanquetMenuList?) {
        // A null payload leaves pushResult untouched.
        data?.let {
            viewModel.pushResult.setValue(mutableListOf<Any>().apply {
                // For example, items [a, b] give [a, b, no-more text]; null or empty items publish
                // an empty list, so the footer only follows real rows.
                data.items?.takeIf { it.isNotEmpty() }?.let {
                    addAll(it.toMutableList())
                    add(ResourceUtils.getString(R.string.ng_no_more))
                }
            })
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        viewModel.postMessage(msg)
        viewModel.postStatusCode(2)
    }
}
