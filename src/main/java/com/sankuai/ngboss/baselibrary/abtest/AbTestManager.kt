/*
 * A lazily created singleton that points the A/B test service at a production or test host. Its
 * calculateTreatments call does the network work on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.sankuai.ngboss.baselibrary.abtest

import com.google.gson.internal.LinkedTreeMap
import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ngboss.baselibrary.network.ApiClient
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable as n
import io.reactivex.schedulers.Schedulers

class AbTestManager {
    companion object {
        private var instance : AbTestManager? = null

        @JvmStatic
        fun getInstance(): AbTestManager {
            // The unlocked read skips the lock once instance exists. The second read inside the
            // lock stops two threads that both saw null from creating two managers.
            return instance ?: synchronized(this) {
                instance ?: AbTestManager().also { instance = it }
            }
        }

    }

    // Env code 1 selects the production gateway
    private var baseUrl: String =  if (RuntimeEnv.getInstance().envCode == 1) {
        "https://api.example"
    } else {
        "https://api-test.example"
    }

    /**
     * Property initializers and init blocks run in declaration order, so baseUrl is already set
     * here. This registration must also come before the api lookup below, which resolves AbTestApi
     * by its ab_test key.
     */
    init {
        ServiceFactory.register("ab_test", ApiClient(baseUrl))
    }

    private val api = ServiceFactory.getService(AbTestApi::class.java)

    var sessionToken: String? = null

    var clientId: String? = null


    fun  calculateTreatments(request: GetAbtestRequest): n<ApiResponse2<LinkedTreeMap<String,AbTestWhiteListResponse.AbTestWhiteInfo>>>{
        return api.calculateTreatments(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }
}
