/*
 * Creates and saves a new tax rate. resetTaxRate puts a blank TaxRateTO into the shared taxRate
 * live data, the screen edits it, and saveTaxRate sends the current value to the repository. On
 * success the save callback posts a message, then either raises rateSavedEvent or finishes,
 * depending on the flag given to saveTaxRate.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO

open class TaxRateAddViewModel : TaxRateViewModel() {
    companion object

    fun resetTaxRate() {
        taxRate.value = TaxRateTO(null)
    }

    /**
     * postResult true signals rateSavedEvent (getFinishEvent) for the observer to handle; false calls postFinish
     * directly.
     */
    fun saveTaxRate(postResult: Boolean) {
        repository.saveTaxRate(getCurrentTaxRate(), TaxRateAddSaveCallback(postResult))
    }

    inner class TaxRateAddSaveCallback(private val postResult: Boolean) : NgBossCallback<Boolean>(this@TaxRateAddViewModel) {
        override fun onSuccess(data: Boolean) {
            postMessage(ResourceUtils.getString(R.string.ng_save_success))
            if (postResult) {
                rateSavedEvent.value = true
            } else {
                postFinish()
            }
        }

        override fun onFailure(code: Int, msg: String?) {
            postMessage(msg)
        }

    }
}
