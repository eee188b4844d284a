package com.sankuai.ngboss.mainfeature.paymethod.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.paymethod.bean.AddPayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.DeleltePayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethod
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePayMethodTO
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePaymethodRankTOs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runs the pay-method calls and hands each answer to its callback on the main thread.
 */
class PayMethodRepository {

    private val api: PayMethodApi
        get() = ServiceFactory.getService(PayMethodApi::class.java)

    /** Loads the store's pay methods (an empty list when it holds none). */
    fun queryPayMethods(poiId: Int, callback: NgBossCallback<List<PayMethod>>) {
        subscribe(api.queryPayMethods(poiId).compose(ResponseTransformer.asyncTransformer())
            .map { it.payments ?: emptyList() }, callback)
    }

    /** Loads one method's detail; the id list goes as comma-separated ids. */
    fun queryPayDetail(poiId: Int, timeout: Int, paymentForm: Int?, paymentForm2: Int, paymentId: Int,
                       paymentIdList: List<Int>?, callback: NgBossCallback<PayDetailTO>) {
        subscribe(api.queryPayDetail(poiId, timeout, paymentForm, paymentForm2, paymentId,
            paymentIdList?.joinToString(",")).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Loads the foreign currencies a method can be created for. */
    fun getForeignConcurrency(callback: NgBossCallback<ForeignConcurrencyTO>) {
        subscribe(api.getForeignConcurrency().compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Creates a method from a filled payment (the foreign-currency page). */
    fun createPayMethod(payment: PayDetailTO.Payment?, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.createPayMethod(payment).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Adds a custom method. */
    fun addPayMethod(request: AddPayMethodTO, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.addPayMethod(request).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Switches a method on or off (and renames it). */
    fun updatePayMethod(request: UpdatePayMethodTO, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.updatePayMethod(request).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Saves all of a method's properties. */
    fun savePayMethod(request: UpdatePayMethodTO, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.savePayMethod(request).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Deletes a method. */
    fun deletePayMethod(request: DeleltePayMethodTO, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.deletePayMethod(request).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    /** Saves the methods' order. */
    fun updateRanks(request: UpdatePaymethodRankTOs, callback: NgBossCallback<PayMethodResult>) {
        subscribe(api.updateRanks(request).compose(ResponseTransformer.asyncTransformer()), callback)
    }

    private fun <T> subscribe(observable: Observable<T>, callback: NgBossCallback<T>) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
    }
}
