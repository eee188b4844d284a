/*
 * Holds one merchant or organization record decoded by kotlinx.serialization and derives display
 * values from it. The getters read the nullable fields on each access, so changes to the var
 * fields show up at once. Every derived string falls back to DEFAULT instead of null. orgType is
 * compared with StoreType codes, and for stores rootType separates chain from single stores.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable
import unnamed.StoreType

/**
 * Every constructor field defaults to null, so a key absent from the payload decodes as null
 * instead of failing.
 */
@Serializable
data class MerchantTO(
    var poiId: Long? = null,
    var rootOrgName: String? = null,
    var orgType: Int? = null,
    var rootType: Int? = null,
    var merchantNo: String? = null,
    var merchantName: String? = null,
    var provinceName: String? = null,
    var cityName: String? = null,
    var cityLocationId: Long? = null,
    var districtName: String? = null,
    var address: String? = null,
    var phone: String? = null,
    var businessCategory: Int? = null,
    var logo: String? = null,
    var tenantId: Long? = null,
    var brandName: String? = null,
    var cateHierarchy: List<CateHierarchyTO>? = null,
    var businessArea: Int? = null,
    var rent: Long? = null,
    var employeeNum: Int? = null,
    var rootOrgId: Int? = null,
    var orgId: Int? = null,
    var createdTime: Long? = null,
    var mdcPoiId: Long? = null
) {

    companion object {
        const val DEFAULT = ""
        const val POI_TAG = "门店"
        const val HQ_TAG = "集团"
        /**
         * These are compared against rootType, not orgType.
         */
        const val CHAIN_POI = 2
        const val SINGLE_POI = 1
    }

    /**
     * Headquarters entries show rootOrgName and all others show merchantName; for example, a store
     * whose merchantName is null yields DEFAULT.
     */
    val name: String
        get() = if (isHQ) rootOrgName?: DEFAULT else merchantName?: DEFAULT

    /**
     * False when orgType is null, since null never equals the code.
     */
    val isHQ: Boolean
        get() = orgType == StoreType.HEADQUARTERS.code

    /**
     * 是否门店
     */
    val isPoi: Boolean
        get() = orgType == StoreType.POI.code

    /**
     * 是否连锁门店
     */
    val isChainPoi: Boolean
        get() = orgType == StoreType.POI.code && rootType == CHAIN_POI


    /**
     * 是否单体门店
     */
    val isSinglePoi: Boolean
        get() = orgType == StoreType.POI.code && rootType == SINGLE_POI

    val district: String
        get() = districtName?: DEFAULT

    /**
     * 菜系类型
     */
    val businessCategoryLabel: String
        get() {
            // A null category returns DEFAULT rather than the UNKNOWN label, so a missing value
            // and an unrecognized one render differently.
            if (businessCategory == null) {
                return DEFAULT
            }

            val mealType = BoostMealType.fromValue(businessCategory ?: 1)
            
            // Any result other than the seven listed types falls back to the UNKNOWN label.
            return when (mealType) {
                BoostMealType.CHINESE_DINNER -> BoostMealType.CHINESE_DINNER.label
                BoostMealType.CHINESE_SNACK -> BoostMealType.CHINESE_SNACK.label
                BoostMealType.WESTERN_DINNER -> BoostMealType.WESTERN_DINNER.label
                BoostMealType.WESTERN_SNACK -> BoostMealType.WESTERN_SNACK.label
                BoostMealType.COFFEE_TEA -> BoostMealType.COFFEE_TEA.label
                BoostMealType.BAKING -> BoostMealType.BAKING.label
                BoostMealType.FOOD_COURT -> BoostMealType.FOOD_COURT.label
                else -> BoostMealType.UNKNOWN.label
            }
        }

    /**
     * Unlike name, this reads rootOrgName whatever the org type.
     */
    val parentOrg: String
        get() = rootOrgName?: DEFAULT
}
