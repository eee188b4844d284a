/*
 * Holds one merchant's details as an immutable result. These are its organization and root
 * organization, merchant number and name, store and tenant ids, creation time, region codes with
 * their names, address, phone and logo.
 */
package com.sankuai.ngboss.mainfeature.msi.storeselector

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIGetMerchantDetailResult(
        val orgId: Long? = null,
        val orgName: String? = null,
        val orgType: Int? = null,
        val rootType: Int? = null,
        val merchantNo: String? = null,
        val merchantName: String? = null,
        val poiId: Long? = null,
        val tenantId: Long? = null,
        val rootOrgId: Long? = null,
        val rootOrgName: String? = null,
        val createdTime: Long? = null,
        val province: String? = null,
        val provinceName: String? = null,
        val city: String? = null,
        val cityName: String? = null,
        val district: String? = null,
        val districtName: String? = null,
        val address: String? = null,
        val phone: String? = null,
        val logo: String? = null
)
