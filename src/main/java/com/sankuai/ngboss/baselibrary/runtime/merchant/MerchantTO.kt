/*
 * Holds one merchant organisation record and derives from it a store classification and display
 * strings. The classification reads orgType and rootType: a store under a single-store root, a
 * store under a chain root, or headquarters. When orgType is null, isPoi fills it from a stored
 * preference and writes the value back into the field. That write changes later results of isHQ,
 * getName, equals and hashCode, so the order of those calls matters. equals and hashCode compare
 * every var field but none of the val constants.
 */
package com.sankuai.ngboss.baselibrary.runtime.merchant

import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.runtime.model.bean.CateHierarchyTO

import com.sankuai.ngboss.baselibrary.utils.PreferenceStore

/**
 * Keeps the class and its members from being removed or renamed by the code shrinker.
 */
@Keep
class MerchantTO {
    var poiId: Long? = null
    var rootOrgName: String? = null
    var orgType: Int? = null
    var rootType: Int? = null
    var merchantNo: String? = null
    var merchantName: String? = null
    var provinceName: String? = null
    var cityName: String? = null
    var cityLocationId: Long? = null

    var districtName: String? = null
    var address: String? = null
    var phone: String? = null
    //商户业务类型（参考 BusinessType）
    var businessCategory: Int? = null
    var logo: String? = null
    var tenantId: Long? = null
    var brandName: String? = null
    var cateHierarchy: List<CateHierarchyTO>? = null
    var businessArea: Int? = null
    var rent: Long? = null
    var employeeNum: Int? = null
    var rootOrgId: Int? = null
    var orgId: Int? = null
    var createdTime: Long? = null
    var mdcPoiId: Long? = null

    /**
     * These are per-instance vals, not companion constants. They take no part in equals or
     * hashCode.
     */
    val DEFAULT = ""
    val HQ_TAG = "集团"
    val POI_TAG = "门店"

    // 单一门店
    val SINGLE_POI = 1
    // 连锁门店
    val CHAIN_POI = 2

    //商户性质描述，单一门店时为 null
    val merchantType: String?
        get() =
             if (isSinglePoi) {
                    // The single-store check runs first, because a single store also passes isPoi
                    // and would otherwise be tagged POI_TAG.
                    null
                } else if (isPoi) {
                     POI_TAG
                 }else {
                     HQ_TAG
                 }

    /**
     * 单一门店：orgType 为门店且 rootType 为 SINGLE_POI
     */
    val isSinglePoi: Boolean
        get() {
            // For example, orgType equal to OrgType.POI.type with rootType 1 gives true; the same
            // orgType with rootType 2 makes isChainPoi true instead.
            return orgType != null && rootType != null &&
                    orgType == OrgType.POI.type && rootType == SINGLE_POI
        }

    /**
     * 连锁门店：orgType 为门店且 rootType 为 CHAIN_POI
     */
    val isChainPoi: Boolean
        get() {
            return orgType != null && rootType != null &&
                    orgType == OrgType.POI.type && rootType == CHAIN_POI
        }

    /**
     * Does not consult the stored preference, so a null orgType gives false here unless isPoi has
     * already filled it in.
     */
    val isHQ: Boolean
        get() {
            return orgType?.let {
                // This return exits the getter itself, not only the let block.
                return OrgType.HEADQUARTERS.type == it
            } ?: false
        }

    val isPoi: Boolean
        get() {
            // This fallback mutates the object, so reading isPoi can turn a null orgType into the
            // preference value for every later check.
            if (orgType == null) {
                orgType = PreferenceStore.getInstance().getInt("sp_org_type")
            }
            return orgType?.let {
                return OrgType.POI.type == it
            } ?: false
        }

    /**
     * Field-by-field comparison of all var fields. Two objects that compare equal can stop being
     * equal once isPoi fills orgType on one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MerchantTO

        if (poiId != other.poiId) return false
        if (rootOrgName != other.rootOrgName) return false
        if (orgType != other.orgType) return false
        if (rootType != other.rootType) return false
        if (merchantNo != other.merchantNo) return false
        if (merchantName != other.merchantName) return false
        if (provinceName != other.provinceName) return false
        if (cityName != other.cityName) return false
        if (cityLocationId != other.cityLocationId) return false
        if (districtName != other.districtName) return false
        if (address != other.address) return false
        if (phone != other.phone) return false
        if (businessCategory != other.businessCategory) return false
        if (logo != other.logo) return false
        if (tenantId != other.tenantId) return false
        if (brandName != other.brandName) return false
        if (cateHierarchy != other.cateHierarchy) return false
        if (businessArea != other.businessArea) return false
        if (rent != other.rent) return false
        if (employeeNum != other.employeeNum) return false
        if (rootOrgId != other.rootOrgId) return false
        if (orgId != other.orgId) return false
        if (createdTime != other.createdTime) return false
        if (mdcPoiId != other.mdcPoiId) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31, and a null field contributes 0. Any field added
     * to equals must be added here too, or equal objects may hash differently.
     */
    override fun hashCode(): Int {
        var result = poiId?.hashCode() ?: 0
        result = 31 * result + (rootOrgName?.hashCode() ?: 0)
        result = 31 * result + (orgType?.hashCode() ?: 0)
        result = 31 * result + (rootType?.hashCode() ?: 0)
        result = 31 * result + (merchantNo?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (provinceName?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (cityLocationId?.hashCode() ?: 0)
        result = 31 * result + (districtName?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (businessCategory?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (tenantId?.hashCode() ?: 0)
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (cateHierarchy?.hashCode() ?: 0)
        result = 31 * result + (businessArea?.hashCode() ?: 0)
        result = 31 * result + (rent?.hashCode() ?: 0)
        result = 31 * result + (employeeNum?.hashCode() ?: 0)
        result = 31 * result + (rootOrgId?.hashCode() ?: 0)
        result = 31 * result + (orgId?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        result = 31 * result + (mdcPoiId?.hashCode() ?: 0)
        return result
    }

    // 业务类型名称，未设置时为 DEFAULT
    fun getBusinessCategory(): String {
        // A null businessCategory returns DEFAULT. Any type code that findByType does not map to
        // one of the listed entries falls to the else branch and yields UNKNOW's name.
        val category = businessCategory ?: return DEFAULT
        return when (BusinessType.findByType(category)) {
            BusinessType.CHINEASE_DINNER -> BusinessType.CHINEASE_DINNER.getName()
            BusinessType.CHINEASE_SNACK -> BusinessType.CHINEASE_SNACK.getName()
            BusinessType.WESTERN_DINNER -> BusinessType.WESTERN_DINNER.getName()
            BusinessType.WESTERN_SNACK -> BusinessType.WESTERN_SNACK.getName()
            BusinessType.COFFE_TEA -> BusinessType.COFFE_TEA.getName()
            BusinessType.BAKING -> BusinessType.BAKING.getName()
            BusinessType.FOOD_COURT -> BusinessType.FOOD_COURT.getName()
            else -> BusinessType.UNKNOW.getName()
        }
    }

    /**
     * A null district becomes an empty string, so callers never receive null.
     */
    fun getDistrict(): String {
        return districtName ?: ""
    }

    /**
     * Headquarters show the root organisation's name and all other records show merchantName.
     * Because isHQ has no preference fallback, a record with null orgType takes the merchantName
     * branch.
     */
    fun getName(): String {
        if (isHQ) {
            return rootOrgName ?: DEFAULT
        } else {
            return merchantName ?: DEFAULT
        }
    }

    /**
     * Returns rootOrgName whatever the org type, so for headquarters it equals getName.
     */
    fun getParentOrg(): String {
        return rootOrgName ?: DEFAULT
    }
}
