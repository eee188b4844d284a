/*
 * Gathers the current merchant, version config, permission codes and environment flags from
 * app-wide singletons and packages them for MRN pages in two forms: a MRNRuntimeData object, and
 * React Native bridge WritableMap and WritableArray values. buildRuntimeDataMap assembles the
 * bridge form by calling the merchant, version, permission and extra builders in turn; each
 * builder reads RuntimeEnv again rather than sharing state. buildRuntimeData also sets a numeric
 * user type in UserInfoProvider as a side effect. That type comes from the merchant's kind, or
 * from a saved preference when no merchant is set.
 */
package com.sankuai.ngboss.mainfeature.mrn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.statistic.OrgType
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ng.kmp.common.info.UserInfoProvider
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager

object MrnRuntimeDataBuilder {

    /**
     * 构建 MRNRuntimeData 对象
     */
    @JvmStatic
    fun buildRuntimeData(): MRNRuntimeData {
        val data = MRNRuntimeData()
        val merchant = RuntimeEnv.getInstance().currentMerchant
        if (merchant == null) {
            // 无当前商户时，使用缓存的机构类型
            UserInfoProvider.setUserType(PreferenceStore.getInstance().getInt("sp_org_type"))
        }
        // Every field below is filled only when a merchant exists, so without one callers get a
        // bare MRNRuntimeData with no version, permission, flag, merchant or extra data.
        if (merchant != null) {
            data.setVersionData(VersionConfigManager.getInstance().currentConfig)
            data.setPermissionSet(PermissionManager.getInstance().permissionCodes)
            data.setRelease(RuntimeEnv.getInstance().isRelease)
            data.setOnline(RuntimeEnv.getInstance().isOnline)

            val merchantInfo = MerchantInfo()
            merchantInfo.setPoi(merchant.isPoi)
            merchantInfo.setPoiId(merchant.poiId)
            merchantInfo.setOrgId(merchant.orgId)
            merchantInfo.setRootOrgId(merchant.rootOrgId)
            // The flags are checked in the order HQ, single POI, chain, so a merchant with several
            // flags takes the first match. If none match, orgType is left unset and
            // UserInfoProvider keeps whatever user type it had before.
            if (merchant.isHQ) {
                merchantInfo.setOrgType(OrgType.HQ.value())
                UserInfoProvider.setUserType(1)
            } else if (merchant.isSinglePoi) {
                merchantInfo.setOrgType(OrgType.STORE.value())
                UserInfoProvider.setUserType(2)
            } else if (merchant.isChainPoi) {
                merchantInfo.setOrgType(OrgType.CHAIN.value())
                UserInfoProvider.setUserType(3)
            }
            merchantInfo.setMerchantNo(merchant.merchantNo)
            merchantInfo.setTenantId(merchant.tenantId)
            merchantInfo.setRootType(merchant.rootType)
            merchantInfo.setOrgOrPoiName(merchant.merchantName)
            data.setMerchantInfo(merchantInfo)

            val extra = Extra()
            // The tenant id is converted with 0L as the default, so agencyId is numeric here,
            // unlike the string sent by buildExtraMap.
            extra.setAgencyId(NumberUtils.toLong(merchant.tenantId, 0L))
            extra.setUserId(RuntimeEnv.getInstance().userId.toString())
            extra.setAppVersion(RuntimeEnv.getInstance().versionName)
            extra.setAccountKey(RuntimeEnv.getInstance().epAppKey)
            data.setExtra(extra)
        }
        return data
    }

    /**
     * 构建 WritableMap
     */
    @JvmStatic
    fun buildRuntimeDataMap(): WritableMap {
        val merchant = RuntimeEnv.getInstance().currentMerchant
        // A missing merchant or a null poiId yields an empty map. This guard also keeps the
        // poiId!! in buildMerchantInfoMap from throwing when that builder is reached through this
        // method.
        if (merchant?.poiId == null) {
            return Arguments.createMap()
        }
        val runtimeData = Arguments.createMap()
        runtimeData.putMap("merchantInfo", buildMerchantInfoMap())
        runtimeData.putMap("versionData", buildVersionDataMap())
        runtimeData.putArray("permissionSet", buildPermissionArray())
        runtimeData.putMap("extra", buildExtraMap())
        // Unlike buildRuntimeData, this map carries isRelease but no isOnline flag.
        runtimeData.putBoolean("isRelease", RuntimeEnv.getInstance().isRelease)
        return runtimeData
    }

    /**
     * Builds the extra section. agencyId is the tenant id's string form, or null when there is no
     * merchant or no tenant id.
     */
    @JvmStatic
    fun buildExtraMap(): WritableMap {
        val extra = Arguments.createMap()
        extra.putString("appVersion", RuntimeEnv.getInstance().versionName)
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val agencyId = merchant?.tenantId?.toString()
        extra.putString("agencyId", agencyId)
        extra.putString("userId", RuntimeEnv.getInstance().userId.toString())
        extra.putString("accountKey", RuntimeEnv.getInstance().epAppKey)
        return extra
    }

    /**
     * Copies every permission code into a bridge array as an int, in the manager's iteration
     * order. An empty code collection gives an empty array.
     */
    @JvmStatic
    fun buildPermissionArray(): WritableArray {
        val permissionArray = Arguments.createArray()
        for (permissionCode in PermissionManager.getInstance().permissionCodes) {
            permissionArray.pushInt(permissionCode)
        }
        return permissionArray
    }

    @JvmStatic
    fun buildVersionDataMap(): WritableMap {
        val versionDataMap = Arguments.createMap()
        val versionData = VersionConfigManager.getInstance().currentConfig
        // With no version config loaded, an empty map is returned. Otherwise poiId2PosVersion is
        // always included, and replacementConfig is added only when it is non-null.
        if (versionData != null) {
            val poiId2PosVersion = Arguments.createMap()
            for ((key, value) in versionData.poiId2PosVersion) {
                poiId2PosVersion.putString(key, value)
            }
            versionDataMap.putMap("poiId2PosVersion", poiId2PosVersion)

            val replacementConfig = versionData.replacementConfig
            if (replacementConfig != null) {
                val replacementConfigArray = Arguments.createArray()
                // Each code-to-url entry becomes its own object in the array; for example, an
                // entry 3 to "u" is pushed as {code: 3, url: "u"}.
                for ((code, url) in replacementConfig) {
                    val replacementMap = Arguments.createMap()
                    replacementMap.putInt("code", code)
                    replacementMap.putString("url", url)
                    replacementConfigArray.pushMap(replacementMap)
                }
                versionDataMap.putArray("replacementConfig", replacementConfigArray)
            }
        }
        return versionDataMap
    }

    /**
     * Flattens the current merchant into a bridge map, or returns an empty map when there is none.
     * Numeric ids are converted with 0 as the default.
     */
    @JvmStatic
    fun buildMerchantInfoMap(): WritableMap {
        val merchantInfo: MerchantTO? = RuntimeEnv.getInstance().currentMerchant
        val merchantInfoMap = Arguments.createMap()
        if (merchantInfo != null) {
            merchantInfoMap.putBoolean("isPoi", merchantInfo.isPoi)
            // poiId must be non-null here, because !! throws otherwise.
            merchantInfoMap.putString("poiId", merchantInfo.poiId!!.toString())
            merchantInfoMap.putString("tenantId", merchantInfo.tenantId?.toString())
            merchantInfoMap.putString("orgOrPoiName", merchantInfo.merchantName)
            merchantInfoMap.putString("merchantNo", merchantInfo.merchantNo)
            merchantInfoMap.putInt("orgType", NumberUtils.toInt(merchantInfo.orgType, 0))
            merchantInfoMap.putInt("rootType", NumberUtils.toInt(merchantInfo.rootType, 0))
            merchantInfoMap.putInt("orgId", NumberUtils.toInt(merchantInfo.orgId, 0))
            merchantInfoMap.putInt("rootOrgId", NumberUtils.toInt(merchantInfo.rootOrgId, 0))
            // cityId is sent as the string of the converted long, with 0L as the default, so it is
            // a string here while the other ids are ints.
            merchantInfoMap.putString("cityId", NumberUtils.toLong(merchantInfo.cityLocationId, 0L).toString())
            // These puts replace the int orgType written above with the OrgType string value, so
            // the value type of orgType depends on which flag matched. If no flag matches, the int
            // converted from merchantInfo.orgType remains.
            if (merchantInfo.isHQ) {
                merchantInfoMap.putString("orgType", OrgType.HQ.value())
            } else if (merchantInfo.isSinglePoi) {
                merchantInfoMap.putString("orgType", OrgType.STORE.value())
            } else if (merchantInfo.isChainPoi) {
                merchantInfoMap.putString("orgType", OrgType.CHAIN.value())
            }
        }
        return merchantInfoMap
    }
}
