package unnamed

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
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

    // 查询服务列表, with the request HomeApiClient.queryServiceList sends
    fun queryRemainDayService(observer: Observer<QueryServiceListResp>) {
        api.queryServiceList(QueryServiceListReq(null, null, -1, 2, 20, 1))
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 查询即将到期的服务
    fun queryServiceStatus(observer: Observer<ServiceListTO>) {
        api.queryExpiringGoods()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private val extraApi: HomeExtraApi
        get() = ServiceFactory.getService(HomeExtraApi::class.java)

    // 团购券状态 (path chosen by this build, see HomeExtraApi)
    fun queryCouponStatus(observer: Observer<Any>) {
        extraApi.queryCouponStatus()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 团购券详情 (path chosen by this build, see HomeExtraApi)
    fun queryCouponDetail(id: Long, observer: Observer<Any>) {
        extraApi.queryCouponDetail(id)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 刷新团购绑定状态 (path chosen by this build, see HomeExtraApi)
    fun refreshGrouponStatus(observer: Observer<Any>) {
        extraApi.refreshGrouponStatus()
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
