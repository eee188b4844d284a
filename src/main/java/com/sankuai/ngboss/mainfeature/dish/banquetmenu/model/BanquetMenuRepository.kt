/*
 * Runs every banquet-menu network call through one pipeline. Each method first builds a request
 * and passes it to BanquetMenuApi. It then applies ResponseTransformer.asyncTransformer(), moves
 * delivery to the Android main thread, and subscribes the caller's NgBossCallback as the observer.
 * No method returns a value, so results, including failures, reach the caller only through that
 * callback. Some methods wrap plain arguments into request objects, such as a delete id or paging
 * numbers, so callers never build those types themselves.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteBanquetMenuReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuListReqTO
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Keeps no fields with stored state, so separate instances behave the same.
 */
class BanquetMenuRepository {
    /**
     * This is a getter with no backing field, so ServiceFactory.getService runs on every access.
     * Each method below reads api exactly once per call.
     */
    private val api: BanquetMenuApi
        get() = ServiceFactory.getService(BanquetMenuApi::class.java)

    /**
     * observeOn comes after compose, so whatever threads the transformer picks, the callback runs
     * on the main thread and may touch UI.
     */
    fun loadBanquetMenuList(ngBossCallback: NgBossCallback<BanquetMenuListTO>) {
        api.getBanquetMenuList()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Saving maps to the create endpoint and yields CeateResultTO, while updateBanquetMenu sends
     * the same TO type to the edit endpoint.
     */
    fun saveBanquetMenu(banquetMenu: BanquetMenuTO, ngBossCallback: NgBossCallback<CeateResultTO>) {
        api.createBanquetMenu(banquetMenu)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun updateBanquetMenu(banquetMenu: BanquetMenuTO, ngBossCallback: NgBossCallback<EditResultTO>) {
        api.editBanquetMenu(banquetMenu)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * The id goes into the URL path here, whereas deleteBanquetMenu puts it in a request body.
     */
    fun loadBanquetMenu(id: Long, ngBossCallback: NgBossCallback<BanquetMenuTO>) {
        api.getBanquetMenuDetail(id)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Wraps the bare id in DeleteBanquetMenuReqTO so it travels as the POST body of the remove
     * endpoint.
     */
    fun deleteBanquetMenu(id: Long, ngBossCallback: NgBossCallback<DeleteResultTO>) {
        api.removeBanquetMenu(DeleteBanquetMenuReqTO(id))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Forwards the caller's request unchanged to calcPercent, so callers fill every price field
     * themselves.
     */
    fun loadMenuPrice(banquetMenuPriceReqTO: BanquetMenuPriceReqTO, ngBossCallback: NgBossCallback<BanquetMenuPriceRespTO>) {
        api.calcPercent(banquetMenuPriceReqTO)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Named arguments tie each value to its field whatever the constructor order. For example,
     * loadPushMenuList(1, 20, cb) sends pageNo 1 and pageSize 20.
     */
    fun loadPushMenuList(pageNo : Int, pageSize : Int,  ngBossCallback: NgBossCallback<PushBanquetMenuList>) {
        api.getPushBanquetMenuList(PushBanquetMenuListReqTO(pageSize = pageSize, pageNo = pageNo))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * The id becomes menuTaskId and type becomes publishType in the request body, so callers pass
     * a task id here, not a banquet id.
     */
    fun loadPushMenuDetail(id : Long, type : Int,  ngBossCallback: NgBossCallback<PushBanquetMenuDetailTO>) {
        api.getPushBanquetMenuDetail(PushBanquetMenuDetailReqTO(menuTaskId = id, publishType = type))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * 排序
     */
    fun rankBanquetMenu(reqTO: BanquetMenuSortRequest, ngBossCallback: NgBossCallback<Any>) {
        // The callback is typed Any because the rank endpoint returns no typed payload, so success
        // means only that the reorder call went through.
        api.rankBanquetMenu(reqTO)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }
}
