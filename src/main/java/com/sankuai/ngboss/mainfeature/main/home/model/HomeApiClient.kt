/*
 * Wraps the home-page calls of HomeApi so that screens only pass request values and an
 * NgBossCallback. Each method gets the service through homeApi, builds the Observable and runs it
 * through ResponseTransformer.asyncTransformer. It then moves delivery to the Android main thread
 * and subscribes the callback, which receives the result or the error. The class keeps no state,
 * so calls can be made in any order and each call starts its own request.
 */
package com.sankuai.ngboss.mainfeature.main.home.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdListResp
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页相关接口统一走这里。
 */
class HomeApiClient {
    /**
     * Looked up from ServiceFactory on every read rather than stored, so each method asks the
     * factory afresh.
     */
    val homeApi: HomeApi
        get() = ServiceFactory.getService(HomeApi::class.java)

    /**
     * Fetches the goods that are about to expire; the result arrives on the main thread, so the
     * callback can touch views directly.
     */
    fun fetchServiceList(callback: NgBossCallback<ServiceListTO>) {
        // subscribeOn(Schedulers.io()) sets the thread the request is subscribed on, and observeOn
        // then hands the emissions to the main thread.
        homeApi.queryExpiringGoods()
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 首页广告列表
    fun fetchAdBanners(callback: NgBossCallback<AdListResp>) {
        // Takes no argument because the ad type filter is fixed in the query string of the HomeApi
        // path.
        homeApi.queryAdvertisements()
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 标记广告已读
    fun markAdvertisementRead(id: Long, callback: NgBossCallback<Any>) {
        // The id is put into the URL path segment, not sent as a query parameter.
        homeApi.markAdvertisementRead(id)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 查询团购绑定提醒信息
    fun fetchRemindInfo(bizType: Int, reqSource: Int, callback: NgBossCallback<RemindInfoBean>) {
        // HomeApi accepts a null bizType, but this wrapper takes a non-null Int, so the parameter
        // is always sent.
        homeApi.queryRemindInfo(bizType, reqSource)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 更新提醒日期
    fun updateRemindDate(req: NoRemindRequest, callback: NgBossCallback<Any>) {
        // Uses the same NoRemindRequest type as setNoRemind, but posts it to the
        // update-remind-date endpoint instead.
        homeApi.updateRemindDate(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 绑定优惠券
    fun bindCoupon(req: BindCouponRequest, callback: NgBossCallback<Any>) {
        homeApi.bindCoupon(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 不再提醒
    fun setNoRemind(req: NoRemindRequest, callback: NgBossCallback<Any>) {
        homeApi.setNoReminder(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 更新团购配置
    fun updateGrouponConfig(req: GrouponConfigRequest, callback: NgBossCallback<Boolean>) {
        // The callback receives the Boolean that the server wraps in its response.
        homeApi.updateGrouponConfig(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 查询团购列表
    fun queryDealLists(callback: NgBossCallback<Any>) {
        homeApi.queryDealListsV2("")
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    // 查询服务列表
    fun queryServiceList(callback: NgBossCallback<QueryServiceListResp>) {
        // The request is built with the same fixed values on every call, so callers cannot vary
        // it.
        val req = QueryServiceListReq(null, null, -1, 2, 20, 1)
        homeApi.queryServiceList(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
