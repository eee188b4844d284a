package unnamed

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 团购提醒相关接口, for the home view model's observers: the calls HomeApiClient makes with an
 * NgBossCallback, here subscribed with any Observer (ResponseObserver).
 */
class HomeRemindService {
    private val api: HomeApi
        get() = ServiceFactory.getService(HomeApi::class.java)

    // 查询团购绑定提醒信息
    fun queryRemindInfo(bizType: Int, reqSource: Int, observer: Observer<RemindInfoBean>) {
        api.queryRemindInfo(bizType, reqSource)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 不再提醒
    fun markNoRemind(req: NoRemindRequest, observer: Observer<Any>) {
        api.setNoReminder(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 更新提醒日期
    fun updateNoRemind(req: NoRemindRequest, observer: Observer<Any>) {
        api.updateRemindDate(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 绑定优惠券
    fun bindCoupon(req: BindCouponRequest, observer: Observer<Any>) {
        api.bindCoupon(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 更新团购配置
    fun updateGrouponConfig(req: GrouponConfigRequest, observer: Observer<Boolean>) {
        api.updateGrouponConfig(req)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
