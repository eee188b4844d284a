/*
 * Exposes SmartSupportApi calls in callback form. Each method creates the service through
 * ServiceFactory, applies ResponseTransformer.asyncTransformer and subscribes the given
 * NgBossCallback. The class holds no state, so its methods may be called in any order.
 * getCustomService, getDeliveries and calculateAbTests observe on the Android main thread before
 * the callback runs. getEntrance and getFaqConfig add no observeOn, so this class does not move
 * their callbacks to the main thread.
 */
package com.sankuai.ngboss.mainfeature.base

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportAbReq
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportAbTest
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportDataResp
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportEntranceResp
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Smartlink底座能力
 */
class SmartSupportRepository {

    companion object


    /**
     * 获取售卖品牌是否有在线客服
     */
    fun getCustomService(menuCode: Int, callback: NgBossCallback<CustomServiceTO>) {
        // ServiceFactory.create is invoked on every call; nothing is cached in this class.
        ServiceFactory.create<SmartSupportApi>(SmartSupportApi::class.java)
            .getCustomService(menuCode = menuCode)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun getDeliveries(place: Int, callback: NgBossCallback<MutableList<SurveysRes>>) {
        // Platform is fixed at 2 and the place is wrapped in a list, e.g. place 5 is passed as
        // listOf(5).
        ServiceFactory.create<SmartSupportApi>(SmartSupportApi::class.java)
            .getDeliveries(2, listOf(place)).compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * ab树参数
     */
    fun calculateAbTests(
        req: SmartSupportAbReq,
        callback: NgBossCallback<Map<String, SmartSupportAbTest>>
    ) {
        // The resulting map suits AbTestFlags.toFlags followed by AbTestFlags.putAll, after which
        // isEnabled reports each experiment.
        ServiceFactory.create<SmartSupportApi>(SmartSupportApi::class.java)
            .calculateAbTests(req).compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }


    /**
     * 深度适配精细化触点
     */
    fun getEntrance(callback: NgBossCallback<SmartSupportEntranceResp>) {
        // This chain has no observeOn, so a callback that touches views must switch threads
        // itself.
        ServiceFactory.create<SmartSupportApi>(SmartSupportApi::class.java)
            .getEntrance(SmartSupportEntranceReq())
            .compose(ResponseTransformer.asyncTransformer())
            .subscribe(callback)
    }

    /**
     * 深度适配Smartlink Faq配置
     */
    fun getFaqConfig(callback: NgBossCallback<SmartSupportDataResp>) {
        // Like getEntrance, this delivers the result without forcing the main thread.
        ServiceFactory.create<SmartSupportApi>(SmartSupportApi::class.java)
            .getFaqConfig().compose(ResponseTransformer.asyncTransformer()).subscribe(callback)
    }
}
