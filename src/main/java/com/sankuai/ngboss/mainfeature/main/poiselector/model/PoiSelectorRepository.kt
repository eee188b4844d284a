/*
 * Sends the rule-parse and whitelist requests through a service built from PoiSelectorApi. Each
 * response goes to the given NgBossCallback on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.poiselector.model.api.PoiSelectorApi
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiRuleParseReq
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListReq
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListResp
import io.reactivex.android.schedulers.AndroidSchedulers

class PoiSelectorRepository {
    /**
     * Calls ServiceFactory.create on every access, so each request gets its service from the
     * factory again.
     */
    private val api: PoiSelectorApi
        get() = ServiceFactory.create(PoiSelectorApi::class.java)

    /**
     * observeOn(mainThread) lets callbacks such as the store's set LiveData values directly, since
     * setValue needs the main thread.
     */
    fun requestRule(ruleStr: String, callback: NgBossCallback<PoiSelectorRule>) {
        api.parseRule(PoiRuleParseReq(ruleStr))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun fetchWhiteList(callback: NgBossCallback<List<WhiteListResp>>) {
        // Sends a WhiteListReq built with its default constructor.
        api.queryWhiteList(WhiteListReq())
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
