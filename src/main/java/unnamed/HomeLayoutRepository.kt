package unnamed

import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页布局. Chooses the endpoint as HomeLayoutUseCase does: the chains layout only when the caller
 * asks for it and the merchant is HQ, the default layout otherwise. onError gets the failure's
 * message on the thread the request failed on, before the observer hears of it.
 */
class HomeLayoutRepository(private val homeApi: HomeApiService) {

    fun queryLayout(useAlt: Boolean, observer: Observer<HomeLayoutResponse>, onError: (String) -> Unit) {
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val isHq = merchant != null && merchant.isHQ
        val source = if (useAlt && isHq) homeApi.api.queryChainsHome() else homeApi.api.queryHomeLayout()
        source.compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .doOnError { onError(it.message ?: "") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
