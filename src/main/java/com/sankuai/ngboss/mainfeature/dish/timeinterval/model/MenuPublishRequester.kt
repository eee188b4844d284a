/*
 * Fetches publish-menu data: a paged menu list or one menu's detail. Each query gets the
 * MenuPublishApi service from ServiceFactory and applies the shared async response transformer. It
 * then switches to the Android main thread and passes the result to the caller's NgBossCallback.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class MenuPublishRequester {

    private fun getApi(): MenuPublishApi {
        return ServiceFactory.getService(MenuPublishApi::class.java)
    }

    /**
     * The page and pageSize values go to getDeliveryMenuList unchanged; nothing here checks their
     * range.
     */
    fun queryMenuPublishList(page: Int, pageSize: Int, ngBossCallback: NgBossCallback<MenuPublishListRespTO>) {
        getApi().getDeliveryMenuList(page, pageSize)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun queryPublishMenuDetail(menuId: Long, ngBossCallback: NgBossCallback<PublishMenuDetailTO>) {
        getApi().getPublishMenuDetail(menuId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

}
