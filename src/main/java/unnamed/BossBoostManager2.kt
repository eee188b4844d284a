/*
 * Keeps version configuration per POI id in a process-wide singleton and answers lookups for the
 * current merchant. fetchVersionPermissions loads a config through a suspending API call and
 * stores it with initData or updateVersionData. The getters then read the map by the current
 * merchant's POI id, parsed to Long. A non-numeric POI id parses to null, which matches no key, so
 * every getter falls back to null or an empty string.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataTO
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BossBoostManager2 private constructor() {
    private var versionDataMap: MutableMap<Long, VersionDataConfigTO> = HashMap()

    companion object {
        @JvmStatic
        val instance: BossBoostManager2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BossBoostManager2() }
    }

    fun getCurrentVersionData(): VersionDataConfigTO? {
        val currentPoiId=MerchantConfig.getCurrentMerchant().getPoiId().toLongOrNull()
        ELog.debug("RmsBossBoostManager", """linkageGetAllVersionData: data=$currentPoiId""")
        ELog.debug("RmsBossBoostManager", """linkageGetAllVersionData: mVersionDates=$versionDataMap""")

       return versionDataMap[currentPoiId]
    }

    fun getFirstPosVersion(): String {
        val currentPoiId=MerchantConfig.getCurrentMerchant().getPoiId().toLongOrNull()
       val dataConfig= versionDataMap[currentPoiId]
        // Yields an empty collection when there is no config for the current POI or its map is
        // null.
        val posVersionList =dataConfig?.poiId2PosVersion?.values?:ArrayList()

        // Takes the first value in iteration order, or "" when there are none.
        return if (posVersionList.isEmpty()) "" else posVersionList.elementAt(0)
    }

    fun findReplacementConfig(code: Int): VersionDataTO? {
        val currentPoiId=MerchantConfig.getCurrentMerchant().getPoiId().toLongOrNull()
        val replacementConfig = versionDataMap[currentPoiId]?: return null
        val replacementList = replacementConfig.replacementConfig?: return null
        var versionData:VersionDataTO?=null
        for (item in replacementList) {
            // Entries with a null code never match, and the loop stops at the first match, so the
            // earliest duplicate wins.
            if(item.code?.toInt()==code){
                versionData=item
                break
            }
        }
        return versionData
    }

    fun initData(poiId: Long, versionData: VersionDataConfigTO) {
        // Clearing first drops the configs of any other POI, leaving only this one.
        versionDataMap.clear()
        this.versionDataMap[poiId] = versionData
        ELog.debug("RmsBossBoostManager", """initData: poiId=$poiId,versionData=$versionData""")
    }

    fun updateVersionData(poiId: Long, versionData: VersionDataConfigTO) {
        this.versionDataMap[poiId] = versionData
        ELog.debug("RmsBossBoostManager", """updateVersionData: poiId=$poiId,versionData=$versionData""")
    }

    fun fetchVersionPermissions(poiIdArg: Long?, callback: ((Int, String) -> Unit)?)  {
        CoroutineScopes.newScope().launch {
            try {
                val currentPoiId = MerchantConfig.getCurrentMerchant().getPoiId().toLongOrNull()
                // The id comes from the argument, else the current merchant, else 0.
                var poiId:Long = poiIdArg?:currentPoiId?:0L
                val versionPermissions: VersionDataConfigTO? =
                    suspendCoroutineUninterceptedOrReturn { MenuPermissionApi.INSTANCE.getVersionDataConfig(poiId, it) }
                if (versionPermissions != null) {
                    // With no argument, the config replaces the whole map; an explicit id is added
                    // alongside the others. A null result stores nothing.
                    if (poiIdArg==null) {
                        initData(poiId, versionPermissions)
                    }else{
                        updateVersionData(poiId, versionPermissions)
                    }
                }
            } catch (exception: KmpApiException) {
                ELog.error("RmsBossBoostManager", "[getVersionPermissions] 请求出错$exception")
                // The callback is invoked only here, with the exception's code and message; a
                // successful load does not call it.
                callback?.invoke(exception.errorCode, exception.errorMsg)
            }
        }
    }
}
