/*
 * Fetches customer-service data and survey deliveries through SmartSupportRepository and exposes
 * the results as observable fields backed by private holders. Each request can pass the view model
 * to NgBossCallback when showLoading is set. Failures either emit null or show a network toast,
 * depending on the method. A WorkBenchLoader is also kept and can be swapped through its setter.
 */
package com.sankuai.ngboss.mainfeature.base

import android.arch.lifecycle.MutableLiveData as o
import android.util.Log
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.SingleLiveEvent
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchLoader

open class BusinessViewModel : StateViewModel() {
    val repository = SmartSupportRepository()

    private var workbenchModel: WorkBenchLoader = WorkBenchLoader()

    fun setWorkbenchModel(workbenchModel: WorkBenchLoader) {
        this.workbenchModel = workbenchModel
    }

    fun getWorkbenchModel(): WorkBenchLoader {
        return workbenchModel
    }

    /**
     * The private holders are written only by the callbacks below, while observers read them
     * through the read-only getters.
     */
    private val serviceUrl = SingleLiveEvent<String>()
    val serviceUrl2: SingleLiveEvent<String> get() = serviceUrl

    private val customService = SingleLiveEvent<CustomServiceTO>()
    val customServiceUrl2: SingleLiveEvent<CustomServiceTO> get() = customService

    private val surveys = o<List<SurveysRes>>()
    val surveys2: o<List<SurveysRes>> get() = surveys

    fun getServiceUrlAndQuestion(type: Int, showLoading: Boolean) {
        Log.d("Fragment:", "getServiceUrlAndQuestion() called with: type = $type, showLoading = $showLoading")
        // The view model is handed to the callback only when showLoading is true; otherwise null
        // is passed.
        repository.getCustomService(type, object : NgBossCallback<CustomServiceTO?>(if (showLoading) this else null) {
            override fun onSuccess3(to: CustomServiceTO?) {
                // On both success and error this emits a value, possibly null, so observers of
                // customServiceUrl2 must handle null as the failure case.
                customService.b(to)
            }

            override fun onError3(code: Int, message: String?) {
                customService.b(null)
            }
        })
    }

    /**
     * Only a non-null url reaches serviceUrl. A missing url and a request error both end in the
     * same toast, with nothing emitted.
     */
    fun getServiceUrl(type: Int, showLoading: Boolean = false) {
        Log.d("Fragment:", "getServiceUrl() called with: type = $type, showLoading = $showLoading")
        repository.getCustomService(type, object : NgBossCallback<CustomServiceTO?>(if (showLoading) this else null) {
            override fun onSuccess3(to: CustomServiceTO?) {
                to?.url?.let {
                    serviceUrl.b(it)
                } ?: run {
                    showToast("网络异常")
                }
            }

            override fun onError3(code: Int, message: String?) {
                showToast("网络异常")
            }
        })
    }

    fun getSurveysData(type: Int, showLoading: Boolean = false) {
        // On error the surveys holder is left unchanged and only a toast is shown, so observers
        // keep whatever list they last received.
        repository.getDeliveries(type, object : NgBossCallback<List<SurveysRes>>(if (showLoading) this else null) {
            override fun onSuccess3(data: List<SurveysRes>) {
                surveys.b(data)
            }

            override fun onError3(code: Int, message: String?) {
                showToast("网络异常")
            }
        })
    }
}
