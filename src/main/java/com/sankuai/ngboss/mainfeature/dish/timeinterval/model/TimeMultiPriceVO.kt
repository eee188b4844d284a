/*
 * Holds a spuName, spuId, optional type and a list of MultiPriceVO for time-based pricing, and is
 * Serializable; setPriceType passes one type to each price entry through applyEditPermission.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ngboss.baselibrary.log.ELog
import java.io.Serializable
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO

/**
 * @Description 分时定价
 */
data class TimeMultiPriceVO constructor(
    var spuName: String?,
) : Serializable {

    var spuId: Long = 0
    var type: Int? = null
    var multiPriceList: MutableList<MultiPriceVO> = mutableListOf()

    fun setPriceType(type: Int) {
        for (f in multiPriceList) {
            ELog.debug("in foreach")
            f.applyEditPermission(type)
        }
    }

    /**
     * Only spuName decides equality, so two instances with different spuId, type or prices are
     * equal; hashCode hashes the same field, with null giving 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimeMultiPriceVO) return false

        if (spuName != other.spuName) return false
        return true
    }

    override fun hashCode(): Int {
        return spuName?.hashCode() ?: 0
    }

}
