/*
 * Loads promotion campaigns, merchant details and business settings through repository calls and
 * exposes campaign results to a view as LiveData. loadCampaigns stores the returned page in
 * currentPage and hands the items to appendCampaigns. appendCampaigns builds the updated
 * PromotionManageItemTO and publishes it on itemLiveData, from which campaignsLiveData derives the
 * plain list. The total count travels through keywordLiveData, and filteredKeywordLiveData turns
 * null into an empty string. loadAccountMode and loadBusinesses only forward their results into
 * BusinessProvider.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.promotion.model.MerchantDetail
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageItemTO
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManagePageTO
import com.sankuai.ngboss.mainfeature.setting.model.Businesses
import unnamed.BusinessProvider
import unnamed.PromotionApi
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionQueryCondition
import unnamed.ResponseObserver
import unnamed.SettingService

class PromotionManageViewModel : BusinessViewModel() {
    private val campaignRepository = PromotionApi()
    private val businessRepository = SettingService()
    /**
     * Page info from the most recent campaign response that had items; it stays null until such a
     * response arrives.
     */
    var currentPage: PromotionManagePageTO? = null
        get() = field
        set(value: PromotionManagePageTO?) {
            field = value
        }

    /**
     * Holds the accumulated campaign pages, and campaignsLiveData is derived from it, so updates
     * must go through this field to reach observers of getCampaigns.
     */
    private val itemLiveData = MutableLiveData<PromotionManageItemTO>()

    private val campaignsLiveData =
        Transformations.map(itemLiveData, { it -> toCampaignList(it) }) as MutableLiveData<List<StoreCampaignTO>>
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val keywordLiveData: MutableLiveData<String> = MutableLiveData()
    private val filteredKeywordLiveData: LiveData<String> =
        Transformations.map(keywordLiveData, { it -> nullToEmpty(it) })

    fun getLoading(): MutableLiveData<Boolean> {
        return this.loadingLiveData
    }

    fun getCampaigns(): MutableLiveData<List<StoreCampaignTO>> {
        return campaignsLiveData
    }

    fun getKeyword(): MutableLiveData<String> {
        return this.keywordLiveData
    }

    fun getFilteredKeyword(): LiveData<String> {
        return this.filteredKeywordLiveData
    }

    fun loadCampaigns(condition: PromotionQueryCondition, showCallback: Boolean, isLoadMore: Boolean) {
        campaignRepository.queryPromotions(
            condition,
            object : ResponseObserver<PromotionManageItemTO>(if (showCallback) this else null) {

                override fun onSuccess2(data: PromotionManageItemTO?) {
                    // Any null in data, page or totalCount yields an empty string; for example,
                    // totalCount 42 becomes "42".
                    getKeyword().value = data?.page?.totalCount?.toString() ?: ""

                    // A response without items is treated as a failure and routed to showError
                    // with code -1. In that case currentPage and the campaign list are left
                    // unchanged.
                    if (data?.items != null) {
                        currentPage = data.page
                        appendCampaigns(isLoadMore, data.items!!)
                    } else {
                        showError(-1, "网络请求失败")
                    }
                }

                override fun showError(code: Int, errorText: String?) {
                    postMessage(errorText)
                    getLoading().setValue(true)
                }
            })
    }

    fun loadAccountMode() {
        campaignRepository.getMerchantDetail(
            object : ResponseObserver<MerchantDetail>(this) {

                override fun onSuccess2(data: MerchantDetail?) {
                    BusinessProvider.setAccountMode(data?.bizBaseConfig?.accountMode)
                }

                // Errors are ignored here, so BusinessProvider keeps whatever account mode it
                // already had.
                override fun showError(code: Int, errorText: String?) {
                }
            })
    }

    fun loadBusinesses() {
        businessRepository.fetchBusinesses(
            object : ResponseObserver<Businesses>(this) {

                override fun onSuccess2(data: Businesses) {
                    BusinessProvider.setBusinesses(data)
                }

                override fun showError(code: Int, msg: String) {
                    postMessage(msg)
                }
            }
        )
    }

    private fun appendCampaigns(isLoadMore: Boolean, items: ArrayList<StoreCampaignTO>) {
        val item = currentItemOrEmpty()
        if (isLoadMore) {
            item.items?.clear()
        }
        // A non-empty existing list is extended in place, so 10 held items plus 10 incoming give
        // 20. An empty or null list is replaced by the incoming list object.
        if ((item.items?.size ?: 0) > 0) {
            item.items?.addAll(items)
        } else {
            item.items = items
        }
        // Setting the value re-runs toCampaignList, which pushes the merged list to getCampaigns
        // observers.
        itemLiveData.value = item
        loadingLiveData.value = false
    }

    /**
     * Before the first successful load there is no value, so a fresh empty item is used.
     */
    private fun currentItemOrEmpty(): PromotionManageItemTO {
        return itemLiveData.value ?: PromotionManageItemTO()
    }

    companion object {

        /**
         * A null item maps to a new empty list, so observers never receive null.
         */
        private fun toCampaignList(item: PromotionManageItemTO?): List<StoreCampaignTO> {
            return item?.items ?: ArrayList()
        }

        private fun nullToEmpty(keyword: String?): String {
            return keyword ?: ""
        }
    }
}
