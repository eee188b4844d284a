/*
 * Runs SignApi requests in the background and delivers the results on the UI thread. Each call
 * passes through ResponseTransformer.asyncTransformer and subscribes on the IO scheduler. The
 * callback is then invoked on the Android main thread, so callers can touch views directly.
 */
package com.sankuai.ngboss.login.model

import com.sankuai.ng.common.network.ServiceFactory.getService
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.login.api.SignApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProtocolRepository {

    /**
     * A getter with no backing field, so every read calls getService again rather than holding one
     * stored instance.
     */
    val signApi: SignApi
        get() = getService(SignApi::class.java)

    fun fetchProtocols(callback: NgBossCallback<List<ProtocolTO>>) {
        // No arguments are passed, so the interface defaults apply.
        signApi.getProtocalsByScene()
                .compose(ResponseTransformer.asyncTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun signProtocols(protocolSignRequest: ProtocolSignRequest, callback: NgBossCallback<Any>) {
        // The same chain as the fetch: observeOn comes after compose, so the callback runs on the
        // main thread.
        signApi.signProtocolsByAccount(protocolSignRequest)
                .compose(ResponseTransformer.asyncTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }
}
