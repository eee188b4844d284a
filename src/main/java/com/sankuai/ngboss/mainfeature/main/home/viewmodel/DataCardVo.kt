/*
 * Holds the data behind a home-page data card and derives display values from it. Every getter
 * recomputes on each access from the mutable fields, turning the service list into notices and the
 * layout components into tab counts and tab positions.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType

class DataCardVo {

    var businessCardVo: BusinessCardVO? = null

    var supplyChainCardVo: SupplyCardVO? = null

    var layoutIdentityType: Int? = null

    var layoutDataComponent: List<Component>? = null

    var serviceList: ServiceListTO? = null

    var bannerNoticeVO: ArrayList<BannerNoticeVO>? = null

    /**
     * Returns null when serviceList or its serviceTOs is null, or when mapping leaves no items; an
     * item without a link gets null text and url.
     */
    val serviceNoticeVO: ServiceNoticeVO?
        get() {
            val serviceList = this.serviceList?.serviceTOs ?: return null
            val serviceItems = serviceList.map {
                ServiceNoticeVO.ServiceNoticeItem(
                    it.operationText,
                    it.link?.text,
                    it.link?.url
                )
            }
            return if (serviceItems.isNotEmpty()) ServiceNoticeVO(serviceItems) else null
        }

    val popUpServiceTOs : ServiceListTO?
        get() {
            // Returns the whole serviceList, not only its pop-up entries, once popUpServiceTOs has
            // any element.
            return if (this.serviceList?.popUpServiceTOs.isNullOrEmpty()) {
                null
            } else {
                serviceList
            }
        }

    val tabCount: Int
        get() = layoutDataComponent?.size ?: 0

    /**
     * Gives 0 for a null layout list but -1 when no component matches; for example, [supply,
     * business] gives 1.
     */
    val businessTabPosition: Int
        get() {
            val layoutComponents = layoutDataComponent ?: return 0
            return layoutComponents.indexOfFirst {
                ComponentType.isBusinessData(it.componentId)
            }
        }

    /**
     * Same null and -1 rules; either supply chain component id counts as a match.
     */
    val supplyTabPosition: Int
        get() {
            val layoutComponents = layoutDataComponent ?: return 0
            return layoutComponents.indexOfFirst {
                it.componentId == ComponentType.SUPPLY_CHAIN_DATA.value
                        || it.componentId == ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.value
            }
        }

    /**
     * Ignores position, so every item spans the full spanCount.
     */
    fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }
}
