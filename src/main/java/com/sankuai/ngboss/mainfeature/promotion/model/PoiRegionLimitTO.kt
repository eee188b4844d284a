/*
 * Pairs a poi id with a mutable list of area ids that are unavailable.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * poiId defaults to the current merchant's poiId, or 0L when there is no merchant or no poiId.
 */
class PoiRegionLimitTO(

    /**
     * 不可用的区域
     */
    var unavailableAreaIdList: MutableList<Int>,

    var poiId: Long = RuntimeEnv.getInstance().currentMerchant?.poiId?:0L
) {}
