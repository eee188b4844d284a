/*
 * Holds the choices for an oddment (rounding) setting: oddment types grouped by payment type, the
 * list of payment types, and the oddment being edited. The screen passes in the saved choice with
 * updateSelectedOddment. Each selectPaymentType call then publishes a fresh OddmentTO. That object
 * keeps the saved type only while its payment type matches the saved one. oddmentTypes and
 * selectedOddmentType read that published value back to pick the matching type list and the
 * preselected type.
 */
package com.sankuai.ngboss.mainfeature.setting.viewmodel

import android.arch.lifecycle.MutableLiveData

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.setting.model.Businesses.OddmentPaymentTypeTO
import com.sankuai.ngboss.mainfeature.setting.model.Businesses.OddmentTO
import com.sankuai.ngboss.mainfeature.setting.model.Businesses.OddmentTypeTO

class SelectOddmentTypeViewModel : BaseViewModel() {

    /**
     * Keyed by payment type value, the same number found in OddmentPaymentTypeTO.type and
     * OddmentTO.getPaymentType().
     */
    val oddmentTypeMap = MutableLiveData<Map<Int, List<OddmentTypeTO>>>()
    val oddmentPaymentTypes = MutableLiveData<List<OddmentPaymentTypeTO>>()
    val oddmentLiveData = MutableLiveData<OddmentTO>()
    /**
     * Never published to observers; only read to carry the saved type over when the payment type
     * matches.
     */
    private var selectedOddment: OddmentTO? = null

    fun updateSelectedOddment(oddmentTO: OddmentTO?) {
        selectedOddment = oddmentTO
    }

    val paymentTypeList: List<OddmentPaymentTypeTO>
        get() = oddmentPaymentTypes.value ?: ArrayList()

    val oddmentTypes: List<OddmentTypeTO>
        get() {
            val oddmentPaymentTypeList = oddmentPaymentTypes.value ?: ArrayList()
            // Without a current oddment the first payment type is used as the key
            var key = if (!oddmentPaymentTypeList.isEmpty()) oddmentPaymentTypeList[0].type else 0
            if (oddmentLiveData.value != null) {
                key = oddmentLiveData.value!!.getPaymentType()
            }
            // Example: payment types [3, 5] and no published oddment give key 3; a key missing
            // from the map yields an empty list rather than null.
            return oddmentTypeMap.value?.get(key) ?: ArrayList()
        }

    /**
     * Example: the saved oddment has payment type 3 and type 7. Selecting 3 yields type 7, while
     * selecting 5 leaves type and typeName at their defaults.
     */
    fun selectPaymentType(paymentTypeTO: OddmentPaymentTypeTO) {
        val oddmentTO = OddmentTO()
        val value = paymentTypeTO.type
        if (selectedOddment != null) {
            if (value == selectedOddment!!.getPaymentType()) {
                oddmentTO.type = selectedOddment!!.type
                oddmentTO.typeName = selectedOddment!!.typeName
            }
        }
        oddmentTO.paymentType = value
        oddmentTO.paymentTypeName = paymentTypeTO.typeName

        // Assigning value, not postValue, so this must run on the main thread.
        oddmentLiveData.value = oddmentTO
    }

    /**
     * Builds a new object on every read, so it stays empty until a published oddment's payment
     * type equals the saved one.
     */
    val selectedOddmentType: OddmentTypeTO
        get() {
            val oddmentType = OddmentTypeTO()
            if (selectedOddment != null) {
                if (oddmentLiveData.value?.getPaymentType() == selectedOddment!!.getPaymentType()) {
                    oddmentType.type = selectedOddment!!.type
                    oddmentType.typeName = selectedOddment!!.typeName
                }
            }
            return oddmentType
        }
}
