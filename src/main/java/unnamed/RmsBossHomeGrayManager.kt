/*
 * Decides which home page variant and entry points the boss app shows by requesting gray-release
 * settings from the rmsAPI service and storing the answers in SharedPrefs under keys suffixed with
 * the current tenantId. There are three fetch paths: home type, smart support entrance, and one
 * A/B treatment call that covers both the MRN and framework switches. Each writes the cache when
 * it succeeds and is asked to, while the synchronous getters read only that cache.
 * loadAllGrayStatus runs the three fetches concurrently and fills all cached values in one call.
 * On an API failure the home type and entrance fetches answer from the cache, while the A/B fetch
 * stores false for both switches.
 */
package unnamed

import com.sankuai.ng.rms.boss.home.kmp.ab.ABTestReq
import com.sankuai.ng.rms.boss.home.kmp.ab.AbTestResp
import com.sankuai.ng.rms.boss.home.kmp.ab.RmsBossHomeGrayResp
import com.sankuai.ng.rms.boss.home.kmp.ab.SmartSupportEntranceResp
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.typeOf

object RmsBossHomeGrayManager {

    private const val TAG = "RmsBossHomeGrayManager"
    private const val HOME_FRAMEWORK_HOME_KEY = "web_boss-home-framework"
    private const val HOME_MRN_HOME_KEY = "web_boss-home-mrn"
    private const val KEY_APP_HOME_TYPE = "KEY_APP_HOME_TYPE"
    private const val KEY_ENTRANCE_SHOW_TYPE = "KEY_ENTRANCE_SHOW_TYPE"

    /**
     * Builds "<prefix>_<tenantId>", preferring the given tenantId over the runtime one; e.g.
     * prefix KEY_ENTRANCE_SHOW_TYPE and tenant "t1" give "KEY_ENTRANCE_SHOW_TYPE_t1". Returns null
     * when the tenant is empty or reading it throws, and every caller then skips its cache read or
     * write, so entries never land under a bare prefix.
     */
    private fun buildCacheKey(prefix: String = KEY_APP_HOME_TYPE, tenantId: String? = null): String? {
        return try {
            val id = tenantId ?: RuntimeEnv.getInstance().tenantId.orEmpty()
            if (id.isEmpty()) {
                Logger.e(TAG, "tenantId 为空，获取缓存Key失败")
                null
            } else {
                "${prefix}_${id}"
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "tenantId 为空，获取缓存Key失败：$e")
            null
        }
    }

    /**
     * Same key scheme as buildCacheKey with the framework A/B key as prefix, always using the
     * runtime tenantId; only cacheFrameworkHomeSwitch uses it.
     */
    private fun frameworkCacheKey(): String? {
        return try {
            val id = RuntimeEnv.getInstance().tenantId.orEmpty()
            if (id.isEmpty()) {
                Logger.e(TAG, "tenantId 为空，获取缓存Key失败")
                null
            } else {
                "${HOME_FRAMEWORK_HOME_KEY}_${id}"
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "tenantId 为空，获取缓存Key失败：$e")
            null
        }
    }

    /**
     * Key for the MRN switch; it is written by cacheMrnHomeSwitch and read by isMrnHomeHit, so
     * both sides must keep the same prefix.
     */
    private fun mrnCacheKey(): String? {
        return try {
            val id = RuntimeEnv.getInstance().tenantId.orEmpty()
            if (id.isEmpty()) {
                Logger.e(TAG, "tenantId 为空，获取缓存Key失败")
                null
            } else {
                "${HOME_MRN_HOME_KEY}_${id}"
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "tenantId 为空，获取缓存Key失败：$e")
            null
        }
    }

    /**
     * Posts to the entrance endpoint with an empty body and a 5000 ms timeout. Only
     * KmpApiException is handled here: it yields the cached visibility and leaves the cache
     * untouched, while other throwables reach the caller.
     */
    private suspend fun fetchSmartSupportEntrance(force: Boolean, tenantId: String? = null): SmartSupportEntranceResp {
        return try {
            val resp = RmsNetworkManager.INSTANCE.adaptor.request<SmartSupportEntranceResp>(
                "rmsAPI",
                "post",
                "/api/v1/aiassistant/entrance",
                null,
                null,
                emptyMap<String, Any>(),
                false,
                5000L,
                emptyMap(),
                KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<SmartSupportEntranceResp>())
            ) as SmartSupportEntranceResp
            Logger.d(TAG, "获取智能助手是否展示: $resp")
            // The cache is written only when force is true, so a non-forced call can read the
            // server value without changing what isEntranceVisibleCached reports.
            if (force) {
                cacheEntranceVisible(resp.isEntranceVisible, tenantId)
            }
            resp
        } catch (mr: KmpApiException) {
            val cached = isEntranceVisibleCached()
            Logger.e(TAG, "获取智能助手是否失败: $mr")
            SmartSupportEntranceResp(cached, false)
        }
    }

    /**
     * Mirrors fetchSmartSupportEntrance for the home type: success returns the server response and
     * writes appHomeType to the cache only when forced, while a KmpApiException returns a response
     * built from getCachedHomeType.
     */
    private suspend fun fetchHomeGrayResponse(force: Boolean): RmsBossHomeGrayResp {
        return try {
            val resp = RmsNetworkManager.INSTANCE.adaptor.request<RmsBossHomeGrayResp>(
                "rmsAPI",
                "post",
                "/api/v1/admin/app/getAppHomeType",
                null,
                null,
                emptyMap<String, Any>(),
                false,
                5000L,
                emptyMap(),
                KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<RmsBossHomeGrayResp>())
            ) as RmsBossHomeGrayResp
            Logger.d(TAG, "获取首页灰度信息成功: $resp")
            if (force) {
                cacheAppHomeType(resp.appHomeType)
            }
            resp
        } catch (mr: KmpApiException) {
            Logger.e(TAG, "获取首页灰度信息失败: $mr")
            val cached = getCachedHomeType()
            // Because this fallback equals the cached value, checkHomeGrayConsistent treats a
            // failed request as consistent.
            RmsBossHomeGrayResp(cached)
        }
    }

    private fun cacheEntranceVisible(visible: Boolean, tenantId: String?) {
        val key = buildCacheKey(KEY_ENTRANCE_SHOW_TYPE, tenantId)
        if (key.isNullOrEmpty()) {
            return
        }
        Logger.d(TAG, "写入本地缓存: isEntranceVisible: $visible")
        SharedPrefs.getDefault().putBoolean(key, visible)
    }

    private fun cacheFrameworkHomeSwitch(grayType: Boolean) {
        val key = frameworkCacheKey()
        if (key.isNullOrEmpty()) {
            return
        }
        Logger.d(TAG, "[updateCacheFrameworkHomeSwitch] 写入本地缓存: grayType: $grayType")
        SharedPrefs.getDefault().putBoolean(key, grayType)
    }

    private fun cacheAppHomeType(grayType: Int) {
        val key = buildCacheKey()
        if (key.isNullOrEmpty()) {
            return
        }
        Logger.d(TAG, "写入本地缓存: grayType: $grayType")
        SharedPrefs.getDefault().putInt2(key, grayType)
    }

    private fun cacheMrnHomeSwitch(grayType: Boolean) {
        val key = mrnCacheKey()
        if (key.isNullOrEmpty()) {
            return
        }
        Logger.d(TAG, "[updateCacheMrnHomeSwitch] 写入本地缓存: grayType: $grayType")
        SharedPrefs.getDefault().putBoolean(key, grayType)
    }

    /**
     * 并发预取全部展示类灰度状态，写入 KV 缓存。
     */
    suspend fun loadAllGrayStatus(): CheckAllGrayscaleResult {
        // Read once up front so the MRN request and its skip check use the same tenant; a throwing
        // lookup is logged and treated as empty.
        val tenantId = try {
            RuntimeEnv.getInstance().tenantId.orEmpty()
        } catch (e: Throwable) {
            Logger.e(TAG, "获取tenantId失败: $e")
            ""
        }
        return coroutineScope {
            // Each request catches every throwable inside its own async block and returns it as
            // the pair's second element, so one failure never cancels the sibling requests or the
            // enclosing coroutineScope.
            val homeDeferred = async {
                try {
                    val resp = fetchHomeGrayResponse(true)
                    Logger.d(TAG, "首页灰度类型请求成功: $resp")
                    Pair<RmsBossHomeGrayResp?, Throwable?>(resp, null)
                } catch (e: Throwable) {
                    Logger.e(TAG, "首页灰度类型请求失败: $e")
                    Pair<RmsBossHomeGrayResp?, Throwable?>(null, e)
                }
            }
            val smartDeferred = async {
                try {
                    val resp = fetchSmartSupportEntrance(true)
                    Logger.d(TAG, "智能助手展示状态请求成功: $resp")
                    Pair<SmartSupportEntranceResp?, Throwable?>(resp, null)
                } catch (e: Throwable) {
                    Logger.e(TAG, "智能助手展示状态请求失败: $e")
                    Pair<SmartSupportEntranceResp?, Throwable?>(null, e)
                }
            }
            val mrnDeferred = async {
                try {
                    // Without a tenant the A/B call is not made, both switches report false, and
                    // nothing is written to the cache.
                    val resp = if (tenantId.isNotEmpty()) {
                        fetchMrnHomeSwitch(tenantId)
                    } else {
                        Logger.e(TAG, "[getMrnHomeSwitch] tenantId为空,跳过MRN首页灰度请求")
                        MrnHomeSwitchResult(false, false)
                    }
                    Logger.d(TAG, "MRN首页灰度开关请求成功: $resp")
                    Pair<MrnHomeSwitchResult?, Throwable?>(resp, null)
                } catch (e: Throwable) {
                    Logger.e(TAG, "MRN首页灰度开关请求失败: $e")
                    Pair<MrnHomeSwitchResult?, Throwable?>(null, e)
                }
            }
            // The awaits only collect results; the three requests already run concurrently because
            // each async starts when it is created.
            val homeRes = homeDeferred.await()
            val smartRes = smartDeferred.await()
            val mrnRes = mrnDeferred.await()
            // Responses fill the first three slots and errors the last three, in home, smart
            // support, MRN order; for each request exactly one element of its pair is non-null.
            CheckAllGrayscaleResult(
                homeRes.first,
                smartRes.first,
                mrnRes.first,
                homeRes.second,
                smartRes.second,
                mrnRes.second
            )
        }
    }

    /**
     * Fetches without forcing so the cache is not overwritten, then compares the server value with
     * the cached one; e.g. a server value of 3 against a cached 2 gives false, with 2 and 3
     * recorded.
     */
    suspend fun checkHomeGrayConsistent(): HomeGrayConsistency {
        val resp = fetchHomeGrayResponse(false)
        val cached = getCachedHomeType()
        return if (resp.appHomeType == cached) {
            Logger.d(TAG, "检查首页灰度信息一致: $resp")
            HomeGrayConsistency(true, cached, resp.appHomeType)
        } else {
            Logger.e(TAG, "检查首页灰度信息不一致: $resp")
            HomeGrayConsistency(false, cached, resp.appHomeType)
        }
    }

    fun getCachedHomeType(): Int {
        // Falls back to 2 when no key can be built and also turns a stored 0 into 2, so callers
        // never see 0.
        val key = buildCacheKey() ?: return 2
        if (key.isEmpty()) {
            return 2
        }
        val v = SharedPrefs.getDefault().getInt(key)
        return if (v == 0) 2 else v
    }

    fun isEntranceVisibleCached(): Boolean {
        // Returns false when no tenant key can be built.
        val key = buildCacheKey(KEY_ENTRANCE_SHOW_TYPE) ?: return false
        if (key.isEmpty()) {
            return false
        }
        return SharedPrefs.getDefault().getBoolean(key)
    }

    /**
     * Asks the A/B endpoint for both the MRN and framework treatments in one request, with
     * tenantId as the only attribute.
     */
    suspend fun fetchMrnHomeSwitch(tenantId: String): MrnHomeSwitchResult {
        return try {
            val body = ABTestReq(
                mapOf("tenantId" to tenantId),
                listOf(HOME_MRN_HOME_KEY, HOME_FRAMEWORK_HOME_KEY)
            )
            val resp = RmsNetworkManager.INSTANCE.adaptor.request<Map<String, AbTestResp>>(
                "rmsAPI",
                "post",
                "/api/v1/admin/abtest/calculate-treatments",
                null,
                null,
                body,
                false,
                5000L,
                emptyMap(),
                KmpTypeMapper.INSTANCE.toRequestInfo(typeOf<Map<String, AbTestResp>>())
            ) as Map<String, AbTestResp>
            Logger.d(TAG, "获取MRN首页灰度信息成功: $resp")
            // A switch is on only when its key is present with a non-empty strategy; a missing key
            // or a null or empty strategy counts as off.
            val mrnHomeSwitch = resp[HOME_MRN_HOME_KEY]?.strategy?.isNotEmpty() == true
            cacheMrnHomeSwitch(mrnHomeSwitch)
            val frameworkHomeSwitch = resp[HOME_FRAMEWORK_HOME_KEY]?.strategy?.isNotEmpty() == true
            cacheFrameworkHomeSwitch(frameworkHomeSwitch)
            MrnHomeSwitchResult(mrnHomeSwitch, frameworkHomeSwitch)
        } catch (mr: KmpApiException) {
            // Unlike the other fetches, a failure here overwrites both cached switches with false
            // instead of keeping the previous values.
            Logger.e(TAG, "获取MRN首页灰度信息失败: $mr")
            cacheMrnHomeSwitch(false)
            cacheFrameworkHomeSwitch(false)
            MrnHomeSwitchResult(false, false)
        }
    }

    /**
     * Reads only the cache filled by fetchMrnHomeSwitch, with an explicit false default, so it
     * stays false until that call succeeds with a non-empty MRN strategy.
     */
    fun isMrnHomeHit(): Boolean {
        val key = mrnCacheKey()
        if (key.isNullOrEmpty()) {
            Logger.e(TAG, "[isMrnHomeHit] 未找到缓存 key 值，默认返回 false")
            return false
        }
        return SharedPrefs.getDefault().getBoolean(key, false)
    }

    fun isEntranceHidden(): Boolean {
        return !isEntranceVisibleCached()
    }

    fun isEntranceVisible(): Boolean = isEntranceVisibleCached()

    /**
     * Both compare against getCachedHomeType, so they change only after a forced fetch stores 3 or
     * 4 in the cache.
     */
    fun isHomeTypeThree(): Boolean = getCachedHomeType() == 3
    fun isHomeTypeFour(): Boolean = getCachedHomeType() == 4

    /**
     * Public forced fetch: a successful response also updates the cached home type that the
     * getters above read.
     */
    suspend fun fetchHomeGrayType(): RmsBossHomeGrayResp = fetchHomeGrayResponse(true)
}
