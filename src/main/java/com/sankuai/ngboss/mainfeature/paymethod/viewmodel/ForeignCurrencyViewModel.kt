/*
 * Loads the available foreign currencies into foreignConcurrency, turns them into picker options
 * with the payment's current currency preselected, copies a chosen currency onto the payment in
 * payDetail, and submits that payment as a new pay method. payDetail and payMethodRepository are
 * inherited members. createPayment has to run before fillPaymentFromItem or submitPayment, because
 * both skip their writes while payDetail or its payment is null. getCurrencyOptions and
 * findSelectedItem only find entries after loadForeignConcurrency has succeeded. Failures from
 * either repository call are posted as messages.
 */
package com.sankuai.ngboss.mainfeature.paymethod.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.StringUtils2
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult
import com.sankuai.ngboss.mainfeature.paymethod.model.CurrencyItem
import com.sankuai.ngboss.mainfeature.paymethod.model.ForeignConcurrencyItem
import com.sankuai.ngboss.mainfeature.paymethod.model.ForeignConcurrencyTO
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule
import unnamed.CommandCallback

class ForeignCurrencyViewModel : PayMethodPropertyViewModel() {
    val foreignConcurrency = MutableLiveData<ForeignConcurrencyTO>()

    fun loadForeignConcurrency() {
        payMethodRepository.getForeignConcurrency(object : NgBossCallback<ForeignConcurrencyTO>(this) {
            override fun onSuccess(to: ForeignConcurrencyTO?) {
                // A null result is stored as is, so getCurrencyOptions then builds an empty option
                // list.
                foreignConcurrency.value = to
            }

            override fun onFailure(code: Int, message: String?) {
                postMessage(message)
            }
        })
    }

    fun getCurrencyOptions(): CommandCallback<CurrencyItem> {
        return CommandCallback<CurrencyItem>().apply {
            // Starts from a fresh empty list, so when no currencies are loaded the picker has no
            // options.
            setOptions(mutableListOf())
            foreignConcurrency.value?.paymentCodesTOS?.forEach { item ->
                val currencyItem = CurrencyItem(item.name ?: "")
                getData().add(currencyItem)

                // Preselect the currency already set on the payment
                if (StringUtils2.equals(
                                item.name,
                                this@ForeignCurrencyViewModel.payDetail.value?.payment?.monetaryUnit
                        )
                ) {
                    setSelected(currencyItem)
                }
            }
        }
    }

    /**
     * Matches by name only, so if two currencies share a name the first in list order wins.
     * Returns null when nothing is loaded or no name matches.
     */
    fun findSelectedItem(state: CommandCallback<CurrencyItem>): ForeignConcurrencyItem? {
        return foreignConcurrency.value
                ?.paymentCodesTOS
                ?.firstOrNull { StringUtils2.equals(state.getSelected().name, it.name) }
    }

    /**
     * With a null item, name and the monetary fields become null while type and typeCode fall back
     * to 0.
     */
    fun fillPaymentFromItem(item: ForeignConcurrencyItem?) {
        payDetail.value?.payment?.run {
            name = item?.name
        }
        payDetail.value?.payment?.run {
            type = item?.no ?: 0
        }
        payDetail.value?.payment?.run {
            typeCode = item?.typeCode ?: 0
        }
        payDetail.value?.payment?.run {
            monetaryUnit = item?.monetaryUnit
        }
        payDetail.value?.payment?.run {
            monetaryCode = item?.monetaryCode
        }
        payDetail.value?.payment?.run {
            monetarySymbol = item?.monetarySymbol
        }
    }

    fun createPayment() {
        // Replaces any earlier payDetail with a fresh one holding an empty payment, which discards
        // anything filled in before.
        val payment = PayDetailTO().Payment()
        payDetail.value = PayDetailTO().apply {
            this.payment = payment
        }
    }

    fun submitPayment() {
        payDetail.value?.payment?.run {
            foreignCurrencyFlag = 1
        }
        payDetail.value?.payment?.run {
            // Rebuilds the income rule, keeping only the existing incomeCanInvoiceFlag. The first
            // argument is 1 and every other field is null.
            incomeRule = IncomeRule(1, null, null, null,
                    payDetail.value?.payment?.incomeRule?.incomeCanInvoiceFlag,
                    null, null, null, null, null)
        }
        payDetail.value?.payment?.run {
            status = 1
        }
        payDetail.value?.payment?.run {
            dcHelperDisplay = 2
        }
        // Sends the payment with the flags set above. The payment is null when payDetail or its
        // payment is null.
        payMethodRepository.createPayMethod(payDetail.value?.payment, object : NgBossCallback<PayMethodResult>(this) {
            override fun onSuccess(result: PayMethodResult?) {
                postMessage(ResourceUtils.getString(R.string.ng_paymethod_create_success))
                // The page closes only on success. On failure it stays open and only the message
                // is posted.
                postFinish()
            }

            override fun onFailure(code: Int, message: String?) {
                postMessage(message)
            }
        })
    }
}
