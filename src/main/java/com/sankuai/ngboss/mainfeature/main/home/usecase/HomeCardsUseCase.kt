/*
 * Fetches the home page's card data and hands a list of components to a callback. The merchant's
 * HQ flag and the useNewApi switch choose among three paths. For HQ on the new API, one repository
 * call carries every id. Otherwise two parallel requests fetch business-overview cards and all
 * remaining cards separately, and their results are zipped into one list. A failed business
 * request becomes per-card error placeholders and a failed other-cards request becomes an empty
 * list, so either failure still yields a list. Zipped work runs on the io scheduler and delivers
 * on the Android main thread.
 */
package com.sankuai.ngboss.mainfeature.main.home.usecase

import com.sankuai.ng.common.network.rx.ErrorConverter
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeCardsUseCase(private val repository: HomeRepository) {

    /**
     * 根据是否为 HQ 拉取卡片数据
     */
    fun loadCards(
        useNewApi: Boolean,
        componentIds: List<Int>,
        filterIds: List<Int>?,
        statType: Int?,
        selectedShop: Int?,
        timeUnit: Int?,
        beginTime: Long?,
        endTime: Long?,
        sortId: Int?,
        pageNo: Int?,
        pageSize: Int?,
        sortType: Int?,
        callback: NgBossCallback<List<Component>>
    ) {
        // The merchant is read on every call, so a merchant switch takes effect on the next load;
        // a missing merchant counts as non-HQ.
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val isHq = merchant != null && merchant.isHQ

        if (useNewApi) {
            if (isHq) {
                // Sends all component ids in one request with the store-selection rule JSON;
                // statType is not passed on this path. The callback goes straight to the
                // repository, so this class applies no scheduler here.
                repository.queryNewCardsData(
                    componentIds,
                    filterIds,
                    selectedShop,
                    timeUnit,
                    beginTime,
                    endTime,
                    sortId,
                    pageNo,
                    pageSize,
                    PoiSelectorStore.getRuleJson(),sortType,
                    callback
                )
            } else {
                // Split example: ids [1, 2, 26, 36] give businessIds [1, 26] and otherCardIds [2,
                // 36]. Any id found in businessIds, including a repeat, is left out of the other
                // list.
                val businessIds = componentIds.filter {
                    ComponentType.isBusinessData(it)
                }
                val otherCardIds = componentIds.filterNot {
                    it in businessIds
                }
                // zip waits for both requests and emits once. The merged list puts business cards
                // first and the others after, not in the order of componentIds.
                Observable.zip(
                    repository.queryAppDataCards(
                        businessIds,
                        filterIds,
                        selectedShop,
                        sortId,
                        pageNo,
                        pageSize,
                        null,
                        timeUnit,
                        beginTime,
                        endTime,
                        sortType
                    ).onErrorReturn { throwable ->
                        val exception = ErrorConverter.toApiException(throwable)
                        // Builds one placeholder per requested business id, carrying the converted
                        // error code and message, so each overview card keeps a slot that shows
                        // the error.
                        businessIds.map {
                            buildErrorComponent(it, exception.errorCode, exception.errorMessage)
                        }
                    },
                    repository.queryCardsData(
                        otherCardIds,
                        filterIds,
                        selectedShop,
                        sortId,
                        pageNo,
                        pageSize,
                        null,
                        timeUnit,
                        beginTime,
                        endTime,
                        sortType
                    ).onErrorReturn {
                        // Other cards that fail to load are simply absent from the merged list.
                        emptyList()
                    },
                    { businessCards: kotlin.collections.List<Component>, otherCards: kotlin.collections.List<Component> ->
                        businessCards + otherCards
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
            }

        } else {
            // The old-API path splits ids the same way but passes statType instead of the time
            // range, for HQ and non-HQ merchants alike.
            val businessIds = componentIds.filter {
                ComponentType.isBusinessData(it)
            }
            val otherCardIds = componentIds.filterNot {
                it in businessIds
            }
            // Only HQ merchants send the store-selection rule; others pass null. The second
            // request reads the rule again inline instead of reusing this value.
            val poiIdList = if (isHq) PoiSelectorStore.getRuleJson() else null
            Observable.zip(
                repository.queryAppDataCards(
                    businessIds,
                    filterIds,
                    statType,
                    sortId,
                    pageNo,
                    pageSize,
                    poiIdList
                ).onErrorReturn { throwable ->
                    val exception = ErrorConverter.toApiException(throwable)
                    businessIds.map {
                        buildErrorComponent(it, exception.errorCode, exception.errorMessage)
                    }
                },
                repository.queryCardsData(
                    otherCardIds,
                    filterIds,
                    statType,
                    sortId,
                    pageNo,
                    pageSize,
                    if (isHq) PoiSelectorStore.getRuleJson() else null
                ).onErrorReturn {
                    emptyList()
                },
                { businessCards: kotlin.collections.List<Component>, otherCards: kotlin.collections.List<Component> ->
                    businessCards + otherCards
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
        }
    }

    // 构造带错误信息的占位卡片
    private fun buildErrorComponent(id: Int, code: Int, message: String) = Component(
        -1, id, null, null, null, null, null, null, -1, null, code, null, null, message,
        -1, null, null, null, null, null, null
    )
}
