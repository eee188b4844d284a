/*
 * Edits or deletes an existing tax rate that arrives as JSON. loadTaxRateFromJson fills the shared
 * taxRate live data, and saveTaxRate or deleteTaxRate then act on getCurrentTaxRate. On success
 * each callback shows a toast and calls notifyFinish; on error it toasts the server message.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO

open class TaxRateEditViewModel : TaxRateViewModel() {
    companion object

    // 1. 加载数据
    internal fun loadTaxRateFromJson(json: String?) {
        if (json != null) {
            taxRate.value = JsonUtils2.fromJson(json, TaxRateTO::class.java)
        } else {
            // Null JSON gives a blank TaxRateTO, the same starting point the add flow uses.
            taxRate.value = TaxRateTO(null)
        }
    }


    // 2. 保存数据
    internal fun saveTaxRate() {
        repository.saveTaxRate(getCurrentTaxRate(), TaxRateEditSaveCallback())
    }

    internal fun deleteTaxRate() {
        // A rate without an id is sent as id 0.
        repository.deleteTaxRate(getCurrentTaxRate().id?:0, TaxRateEditDeleteCallback())
    }

    inner class TaxRateEditDeleteCallback : NgBossCallback<Boolean>(this@TaxRateEditViewModel) {
        override fun onSuccess2(data: Boolean) {
            showToast(ResourceUtils.getString(R.string.ng_delete_success))
            notifyFinish()
        }

        override fun onError(code: Int, msg: String) {
            showToast(msg)
        }

    }


    inner class TaxRateEditSaveCallback : NgBossCallback<Boolean>(this@TaxRateEditViewModel) {
        override fun onSuccess2(data: Boolean) {
            showToast(ResourceUtils.getString(R.string.ng_save_success))
            notifyFinish()
        }

        override fun onError(code: Int, msg: String?) {
            showToast(msg)
        }

    }
}
