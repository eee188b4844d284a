/*
 * Holds every piece of data for one home screen and flattens it into one ordered list of mixed
 * items. The list comes from getHomeListVos or listVos, and the order of sections is fixed by the
 * code. Native and MRN cards share the mutable cardComponents list. The mrnCardComponents,
 * channelCompositionVO and dishSaleRankVO accessors each replace only their own part of that list.
 * Card order is not taken from the order of cardComponents but from their componentId positions in
 * cardSort. Fill cardSort before reading a list, or the cards will not follow the intended order.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.databinding.BaseObservable
import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.CardType
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType
import unnamed.HomeItemData
import com.sankuai.ngboss.R.string as StringRes
import unnamed.HomeBottomVO
import unnamed.ReportPageType2

/**
 * Each section field is optional, and an absent or empty section is simply left out of the
 * flattened list.
 */
@Keep
class CombineHomeVO : BaseObservable() {
    var paymentCardVO: Component? = null
    var menuCardVo: Component? = null
    var reportCardVo: Component? = null
    var singleSmartCardVO: Component? = null
    var foodInfoTo: FoodInformationTO? = null
    var hotMessageTO: HotMessageTO? = null
    var shareBannerListTO: ShareBannerListTO? = null
    var marketingReachBannerInfoTO: MarketingReachBannerInfoTO? = null
    var bottomVO: HomeBottomVO? = null
    var recommendListTO: RecommendListTO? = null
    var recommendCategory: RecommendCategoryTO? = null
    var cardsComponentList: List<Component>? = null

    // The getter always builds a fresh list from the share banners and the marketing banners
    var combineShareBannerListTO: ShareBannerListTO? = null
        get() {
            val newBannerList = ShareBannerListTO()
            // Starting from an empty list rather than null makes the two non-null assertions below
            // always hold. Share banners then come before marketing banners, so two share banners
            // and one marketing banner give a list of three in that order.
            newBannerList.bannerList = emptyList()

            shareBannerListTO?.bannerList?.let {
                newBannerList.bannerList = newBannerList.bannerList!! + it
            }

            marketingReachBannerInfoTO?.toBannerList()?.let {
                newBannerList.bannerList = newBannerList.bannerList!! + it
            }
            return newBannerList
        }

    /**
     * Shared by the list builders and the three card accessors below; its own order does not
     * affect what is shown.
     */
    var cardComponents: MutableList<Component> = mutableListOf()
    /**
     * Holds component ids in display order; a card whose id is absent here is indexed as -1.
     */
    var cardSort: MutableList<Int> = mutableListOf()

    /**
     * Sections are added in this order: payment card, sorted cards, smart card, hot messages,
     * report card, menu card, banners, food info, recommendations and bottom. When isAllCard is
     * false, SUPPLY cards are dropped.
     */
    fun getHomeListVos(isAllCard: Boolean = false): List<Any?> {
        val list = mutableListOf<Any?>()
        paymentCardVO?.takeUnless { it.elements.isNullOrEmpty() }?.let {
            list.add(it)
        }

        val cards = mutableListOf<Component>();
        cardComponents.forEach { component ->
                if (isAllCard || component.appCardBusinessType != CardType.SUPPLY.value) {
                    cards.add(component)
                }
            }
        list.addAll(
            cards.sortedWith(Comparator { o1, o2 ->
                val index1 = cardSort.indexOf(o1.componentId)
                val index2 = cardSort.indexOf(o2.componentId)
                compareValues(index1, index2)
            })
        )
        singleSmartCardVO?.takeUnless { it.elements.isNullOrEmpty() }?.let {
            list.add(it)
        }
        hotMessageTO?.takeUnless { it.items.isNullOrEmpty() }?.let {
            list.add(it)
        }
        reportCardVo?.takeUnless { it.elements.isNullOrEmpty() }?.let {
            list.add(it)
        }
        menuCardVo?.takeUnless { it.elements.isNullOrEmpty() }?.let {
            list.add(it)
        }
        combineShareBannerListTO?.takeUnless { it.bannerList.isNullOrEmpty() }?.let {
            list.add(it)
        }

        foodInfoTo?.items?.let {
            if (it.isNotEmpty()) {
                // A title holder is added only when there are items, so no header appears above an
                // empty section.
                list.add(HomeStateHolder(ResourceUtils.getString(StringRes.ng_food_info_title)))
                list.addAll(it)
            }
        }

        recommendListTO?.recommendIconList?.takeUnless {
            it.isNullOrEmpty()
        }?.let { recommendIconList ->
            list.add(HomeStateHolder(ResourceUtils.getString(StringRes.ng_recommend_services)))
            // With categories present, selectedIndex must be a valid index into categoryList and
            // that element must be a RecommendCategoryItem, or this fails. Without categories, all
            // icons are added unfiltered by the elvis branch.
            recommendCategory?.takeIf { recommendCategory ->
                recommendCategory.categoryList.isNotEmpty()
            }?.let { recommendCategory ->
                val selectedCategory = recommendCategory.categoryList[recommendCategory.selectedIndex] as RecommendCategoryItem
                // Only icons of the selected category are kept. If category 2 is selected and no
                // icon has categoryId 2, HomeItemData is added in their place, so the section
                // still shows a row under the category bar.
                val list1 = recommendIconList.filter { it.categoryId == selectedCategory.categoryId }
                list.add(recommendCategory)
                if (list1.isEmpty()){
                    list.add(HomeItemData)
                } else {
                    list.addAll(list1)
                }
            } ?: list.addAll(recommendIconList)
        }
        bottomVO?.let {
            list.add(it)
        }
        return list
    }
    /**
     * Builds the same list as getHomeListVos(true), since every card, SUPPLY included, is sorted
     * in unfiltered.
     */
    val listVos: List<Any?>
        get() {
            val list = mutableListOf<Any?>()
            paymentCardVO?.takeUnless { it.elements.isNullOrEmpty() }?.let {
                list.add(it)
            }
            list.addAll(
                cardComponents.sortedWith(Comparator { o1, o2 ->
                    val index1 = cardSort.indexOf(o1.componentId)
                    val index2 = cardSort.indexOf(o2.componentId)
                    compareValues(index1, index2)
                })
            )
            singleSmartCardVO?.takeUnless { it.elements.isNullOrEmpty() }?.let {
                list.add(it)
            }
            hotMessageTO?.takeUnless { it.items.isNullOrEmpty() }?.let {
                list.add(it)
            }
            reportCardVo?.takeUnless { it.elements.isNullOrEmpty() }?.let {
                list.add(it)
            }
            menuCardVo?.takeUnless { it.elements.isNullOrEmpty() }?.let {
                list.add(it)
            }
            combineShareBannerListTO?.takeUnless { it.bannerList.isNullOrEmpty() }?.let {
                list.add(it)
            }

            foodInfoTo?.items?.let {
                if (it.isNotEmpty()) {
                    list.add(HomeStateHolder(ResourceUtils.getString(StringRes.ng_food_info_title)))
                    list.addAll(it)
                }
            }

            recommendListTO?.recommendIconList?.takeUnless {
                it.isNullOrEmpty()
            }?.let { recommendIconList ->
                list.add(HomeStateHolder(ResourceUtils.getString(StringRes.ng_recommend_services)))
                recommendCategory?.takeIf { recommendCategory ->
                    recommendCategory.categoryList.isNotEmpty()
                }?.let { recommendCategory ->
                    val selectedCategory = recommendCategory.categoryList[recommendCategory.selectedIndex] as RecommendCategoryItem
                    val list1 = recommendIconList.filter { it.categoryId == selectedCategory.categoryId }
                    list.add(recommendCategory)
                    if (list1.isEmpty()){
                        list.add(HomeItemData)
                    }else{
                        list.addAll(list1)
                    }
                } ?: list.addAll(recommendIconList)
            }
            bottomVO?.let {
                list.add(it)
            }
            return list
        }

    var mrnCardComponents: List<Component>?
        get() {
        val mrnCardComponents = mutableListOf<Component>()
        cardComponents.forEach { component ->
            val type = component.appCardType ?: AppCardType.NATIVE.value
            if (type == AppCardType.MRN.value) {
                mrnCardComponents.add(component)
            }
        }
        return mrnCardComponents
    }
        set(mrnCardComponents) {
        // Replaces the whole MRN subset: old MRN cards are removed first and the new ones are
        // appended. Assigning null just clears them. Appending at the end is harmless because
        // display order comes from cardSort.
        cardComponents.removeAll { (it.appCardType ?: AppCardType.NATIVE.value) == AppCardType.MRN.value }
        mrnCardComponents?.let {
            cardComponents.addAll(it)
        }
    }

    var channelCompositionVO: Component?
        get() = cardComponents.firstOrNull { ReportPageType2.COMPANION.isChannelComposition(it.componentId) }
        set(channelComposition) {
        cardComponents.removeAll { ReportPageType2.COMPANION.isChannelComposition(it.componentId) }
        channelComposition?.let {
            cardComponents.add(it)
        }
    }

    var dishSaleRankVO: Component?
        get() = cardComponents.firstOrNull { ReportPageType2.COMPANION.isDishSalRank(it.componentId) }
        set(dishSaleRankVO) {
        cardComponents.removeAll { ReportPageType2.COMPANION.isDishSalRank(it.componentId) }
        dishSaleRankVO?.let {
            cardComponents.add(it)
        }
    }

}
