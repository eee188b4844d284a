package unnamed

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.mainfeature.main.home.model.api.HomeApi
import com.sankuai.ngboss.mainfeature.main.home.model.to.ProtocolSignRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementReq
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo
import com.sankuai.ngboss.mainfeature.main.home.model.to.UpdateNoReminderStatusReq
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页接口, for the home view model's observers: the same HomeApi endpoints that HomeRepository
 * calls with an NgBossCallback, here subscribed with any Observer (ResponseObserver).
 */
class HomeApiService {
    /**
     * Looked up from ServiceFactory on every call, as HomeRepository does.
     */
    val api: HomeApi
        get() = ServiceFactory.getService(HomeApi::class.java)

    fun queryPopupStatus(req: QueryPopupStatusReq, observer: Observer<QueryPopupStatusResp>) {
        api.queryPopupStatus(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun updateNoReminderStatus(req: UpdateNoReminderStatusReq, observer: Observer<Any>) {
        api.updateNoReminderStatus(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun signProtocols(req: ProtocolSignRequest, observer: Observer<Any>) {
        api.signProtocols(req)
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Sends a fresh TakeawayAgreementReq, as HomeRepository.fetchTakeawayAgreement does.
     */
    fun queryTakeawayAgreement(observer: Observer<List<TakeawayAgreementTo>>) {
        api.queryTakeawayTemplates(TakeawayAgreementReq())
            .compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
