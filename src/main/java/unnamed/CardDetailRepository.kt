package unnamed

import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataNewRequest
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeCardDataRequest
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 单卡片详情. Builds the request as HomeRepository.fetchComponentData (store) and
 * queryNewComponentData (HQ, with the poi selector's rule) do, for the view model's observer.
 * pageType goes where those builders put desc (same place in the argument list).
 */
class CardDetailRepository(private val homeApi: HomeApiService) {

    fun queryCard(
        componentId: Int,
        orgIds: List<Int>?,
        timePeriod: Int?,
        startDate: Long?,
        endDate: Long?,
        comparableMetric: Int?,
        comparisonDelta: Int?,
        chainRelativeRatio: Int?,
        statisticsMethod: Int?,
        metricsRange: Int?,
        pageType: Int?,
        compareMode: Int?,
        observer: Observer<Component>
    ) {
        val isHq = RuntimeEnv.getInstance().currentMerchant?.isHQ == true
        val source = if (isHq) {
            val request = HomeCardDataNewRequest()
            request.componentId = componentId
            request.timePeriod = timePeriod
            request.startDate = startDate
            request.endDate = endDate
            request.reqJson = PoiSelectorStore.getRuleJson()
            orgIds?.run { request.orgIds = orgIds }
            comparableMetric?.run { request.comparableMetric = comparableMetric }
            comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
            chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
            statisticsMethod?.run { request.statisticsMethod = statisticsMethod }
            metricsRange?.run { request.metricsRange = metricsRange }
            pageType?.run { request.desc = pageType }
            compareMode?.run { request.compareMode = compareMode }
            homeApi.api.queryChainCard(request)
        } else {
            val request = HomeCardDataRequest()
            request.componentId = componentId
            timePeriod?.run { request.timePeriod = timePeriod }
            startDate?.run { request.startDate = startDate }
            endDate?.run { request.endDate = endDate }
            orgIds?.run { request.orgIds = orgIds }
            comparableMetric?.run { request.comparableMetric = comparableMetric }
            comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
            chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
            statisticsMethod?.run { request.statisticsMethod = statisticsMethod }
            metricsRange?.run { request.metricsRange = metricsRange }
            pageType?.run { request.desc = pageType }
            compareMode?.run { request.compareMode = compareMode }
            homeApi.api.queryDataCard(request)
        }
        source.compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
