/*
 * Requests the workbench data from HomeApi and hands the response, after it passes through the
 * shared async response transformer, to the given callback on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers

class WorkBenchLoader {
    fun fetchWorkBench(callback: NgBossCallback<WorkBenchTO>) {
        val api = ServiceFactory.getService(HomeApi::class.java)
        // The callback is the subscriber itself, so it gets both the success and the error paths
        // of this request.
        api.queryWorkBenchData()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
