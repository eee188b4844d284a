/*
 * Loads and saves the break-even configuration through the remote BreakEvenApi. Each call runs
 * through ResponseTransformer.asyncTransformer and is then observed on the Android main thread, so
 * the NgBossCallback always gets its result on the UI thread.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class BreakEvenRepository {

    /**
     * Custom getter with no backing field, so ServiceFactory.getService is called again on every
     * access.
     */
    private val api: BreakEvenApi
        get() = ServiceFactory.getService(BreakEvenApi::class.java)

    fun loadConfig(ngConfigCallback: NgBossCallback<BEPConfigTO?>) {
        api.getBreakEvenConfig()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngConfigCallback)
    }

    fun saveConfig(bepConfigTO: BEPConfigTO, ngConfigCallback: NgBossCallback<Boolean>) {
        api.saveBreakEvenConfig(bepConfigTO)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngConfigCallback)
    }
}
