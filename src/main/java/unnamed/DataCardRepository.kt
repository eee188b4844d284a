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
 * 首页数据卡片. HQ goes to the chains endpoint with the poi selector's rule, a store to the cards
 * endpoint, as HomeCardsUseCase chooses. With multi-select the chosen period and its dates are
 * sent; otherwise only the period code.
 */
class DataCardRepository(private val homeApi: HomeApiService) {

    fun queryDataCardDetail(
        isMultiSelect: Boolean,
        componentIds: List<Int>,
        orgIds: List<Int>?,
        timePeriodCode: Int,
        timePeriod: Int,
        businessType: Int?,
        startDate: Long?,
        endDate: Long?,
        comparableMetric: Int?,
        comparisonDelta: Int?,
        chainRelativeRatio: Int?,
        compareMode: Int?,
        observer: Observer<List<Component>>
    ) {
        val period = if (isMultiSelect) timePeriod else timePeriodCode
        val start = if (isMultiSelect) startDate else null
        val end = if (isMultiSelect) endDate else null
        val isHq = RuntimeEnv.getInstance().currentMerchant?.isHQ == true
        val source = if (isHq) {
            val request = HomeCardDataNewRequest()
            request.componentIds = componentIds
            request.reqJson = PoiSelectorStore.getRuleJson()
            request.timePeriod = period
            orgIds?.run { request.orgIds = orgIds }
            businessType?.run { request.businessType = businessType }
            start?.run { request.startDate = start }
            end?.run { request.endDate = end }
            comparableMetric?.run { request.comparableMetric = comparableMetric }
            comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
            chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
            compareMode?.run { request.compareMode = compareMode }
            homeApi.api.queryChainCards(request)
        } else {
            val request = HomeCardDataRequest()
            request.componentIds = componentIds
            request.timePeriod = period
            orgIds?.run { request.orgIds = orgIds }
            businessType?.run { request.businessType = businessType }
            start?.run { request.startDate = start }
            end?.run { request.endDate = end }
            comparableMetric?.run { request.comparableMetric = comparableMetric }
            comparisonDelta?.run { request.comparisonDelta = comparisonDelta }
            chainRelativeRatio?.run { request.chainRelativeRatio = chainRelativeRatio }
            compareMode?.run { request.compareMode = compareMode }
            homeApi.api.queryCards(request)
        }
        source.compose(ResponseTransformer.asyncTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
