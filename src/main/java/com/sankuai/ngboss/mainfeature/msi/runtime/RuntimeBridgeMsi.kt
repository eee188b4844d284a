/*
 * Exposes runtime and environment data and a few app-side actions to MRN pages through MSI
 * methods, each handling one request on its own. Most methods read shared singletons such as
 * RuntimeEnv, SharedPrefs, FeatureSwitch and VersionManager, shape the result into nested maps,
 * and hand it to msiContext.success. Failures are caught, logged and reported through
 * msiContext.fail, mostly with code 20004. Some methods also return the map directly, for callers
 * that read a synchronous return value. A few methods change shared state: the stored preferences,
 * the current merchant object, the DoraClickState flag, or the UI through the current Activity.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import android.os.Handler
import android.os.Looper

import com.google.gson.reflect.TypeToken
import com.meituan.android.mrn.container.MRNBaseActivity
import com.meituan.android.mrn.engine.MRNBundleManager
import com.meituan.msi.annotations.MsiApiMethod
import com.meituan.msi.api.IMsiCustomApi
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo
import com.sankuai.ng.common.info.UserCenter
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ng.kmp.common.info.AppEnvConfig
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.ruyiAi.view.MEPSlideModalActivity
import com.sankuai.ngboss.mainfeature.mrn.MrnBundleContainerActivity

import unnamed.ActivityTracker3
import unnamed.AirMonitorHelper
import com.sankuai.ng.common.info.AppEnvInfo
import unnamed.AppEventBus
import unnamed.DoraClickState
import unnamed.FeatureSwitch
import unnamed.JsonUtils
import unnamed.LoginFlowManager
import unnamed.LoginFlowManager.LoginCallback
import unnamed.MRNRuntimeHelper
import unnamed.MerchantModeHelper
import unnamed.MsiApiContextWrapper
import unnamed.NgBoxUtils
import unnamed.PoiInfoRefreshedEvent
import unnamed.FloatingAsrButton
import unnamed.SharedPrefs
import unnamed.SmartSupportHelper
import unnamed.StoreType
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.VersionManager
import unnamed.WebNavigator2

/**
 * 运行时环境相关 MSI 服务
 */
class RuntimeBridgeMsi : IMsiCustomApi {

    /**
     * Returns true only for a non-null info whose checkAvailable passes. Otherwise it logs through
     * ELog.wtf and returns false, so rmsReportSync skips the report without failing the call.
     */
    private fun isBusinessInfoValid(info: com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo?): Boolean {
        if (info == null || !info.checkAvailable()) {
            ELog.wtf("RuntimeBridgeMsi", "{method = checkInfoValid} invalid, not report")
            return false
        }
        return true
    }

    /**
     * Looks up the highest registered version of the named bundle and flattens its biz, bundleType
     * and version into an insertion-ordered map keyed by bundleName, bizName, bundleType and
     * version. Returns null when MRNBundleManager has no such bundle, which
     * getCurrentBundleMetaInfo turns into state=false.
     */
    private fun buildBundleInfo(bundleName: String): Map<String, Any>? {
        val bundleInfo = MRNBundleManager.sharedInstance().getHighestBundle(bundleName) ?: return null
        val map = linkedMapOf<String, Any>()
        map["bundleName"] = bundleName
        map["bizName"] = bundleInfo.biz
        map["bundleType"] = bundleInfo.bundleType
        map["version"] = bundleInfo.version
        return map
    }

    /**
     * Reads the JS bundle name from an MRN page, for buildBundleInfo.
     */
    private fun getMrnBundleName(mrnBaseActivity: MRNBaseActivity): String {
        return mrnBaseActivity.getJSBundleName()
    }

    /**
     * Reads the JS bundle name from a slide-modal page, which is handled apart from
     * MRNBaseActivity in getCurrentBundleMetaInfo.
     */
    private fun getSlideModalBundleName(slideModalActivity: MEPSlideModalActivity): String {
        return slideModalActivity.getJSBundleName()
    }

    /**
     * Ignores params and always replies success with a fixed message string, so callers get no
     * error even though nothing is bound.
     */
    @MsiApiMethod(
        name = "bindAsr",
        isForeground = true,
        onUiThread = true,
        request = BindAsrParams::class,
        scope = "rms",
        env = "mrn"
    )
    fun bindAsr(params: BindAsrParams, msiContext: MsiApiContextWrapper) {
        msiContext.success("暂不支持绑定ASR功能")
    }

    @MsiApiMethod(
        name = "businessIndicatorSwitchSync",
        isForeground = true,
        onUiThread = true,
        request = BusinessIndicatorSwitchParams::class,
        scope = "rms",
        env = "mrn"
    )
    /**
     * Stores three indicator switches in SharedPrefs. The result map is always empty. A blank
     * params string returns early, and in that case neither success nor fail is sent.
     */
    fun businessIndicatorSwitchSync(params: BusinessIndicatorSwitchParams, msiContext: MsiApiContextWrapper): Map<String, Any> {
        val resultMap = emptyMap<String, Any>()
        if (!StringUtils.isNotEmpty(params.params)) {
            return resultMap
        }
        try {
            // params.params is parsed as a JSON object of name-to-int. A key that is absent stores
            // 2. A key that is present has its text passed to NgBoxUtils.parseIntOrDefault with
            // fallback 1. So {"comparableMetric":0} stores whatever that call gives for "0" under
            // the first key, and 2 under the other two.
            @Suppress("UNCHECKED_CAST")
            val paramMap: Map<String, Int> = JsonUtils.fromJson(params.params, object : TypeToken<Map<String, Int>>() {}.type) as Map<String, Int>
            val comparableMetric = if (paramMap["comparableMetric"] != null) NgBoxUtils.parseIntOrDefault(paramMap["comparableMetric"].toString(), 1) else 2
            val chainRelativeRatio = if (paramMap["chainRelativeRatio"] != null) NgBoxUtils.parseIntOrDefault(paramMap["chainRelativeRatio"].toString(), 1) else 2
            val comparisonDelta = if (paramMap["comparisonDelta"] != null) NgBoxUtils.parseIntOrDefault(paramMap["comparisonDelta"].toString(), 1) else 2
            // The three writes are not atomic. An exception part-way leaves the earlier keys
            // already updated while the call reports fail.
            SharedPrefs.getDefaultInstance().putInt2("sp_key_comparable_metric", comparableMetric)
            SharedPrefs.getDefaultInstance().putInt2("sp_key_chain_relative_ratio", chainRelativeRatio)
            SharedPrefs.getDefaultInstance().putInt2("sp_key_comparison_Delta", comparisonDelta)
            msiContext.success(resultMap)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "businessIndicatorSwitchSync JSON字符串参数格式错误: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
        return resultMap
    }

    /**
     * 检测当前是否有门店可切换
     */
    @MsiApiMethod(name = "canSwitchStoreSync", scope = "rms", env = "mrn")
    fun canSwitchStoreSync(msiContext: MsiApiContextWrapper) {
        // Wraps RuntimeEnv.canSwitchStore as {"result": Boolean}. Any exception from the lookup
        // becomes fail 20004.
        try {
            val canSwitch = RuntimeEnv.getInstance().canSwitchStore()
            ELog.debug("RuntimeBridgeMsi", "[canSwitchStoreSync] 返回结果: $canSwitch")
            msiContext.success(hashMapOf("result" to canSwitch))
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "canSwitchStoreSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 检查 SaaS 权限 异步
     */
    @MsiApiMethod(name = "checkSaasPermission", request = CheckSaasPermissionParams::class, scope = "rms", env = "mrn")
    fun checkSaasPermission(params: CheckSaasPermissionParams, msiContext: MsiApiContextWrapper) {
        // The success reply is sent from FeatureSwitch's callback, so it may arrive after this
        // method returns. The try only covers exceptions thrown while starting the check, not ones
        // raised later inside the callback.
        try {
            FeatureSwitch.getInstance().checkPermission(params.code) { enable ->
                msiContext.success(mapOf("result" to enable))
            }
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "checkSaasPermission failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 检查 SaaS 权限 同步
     */
    @MsiApiMethod(name = "checkSaasPermissionSync", request = CheckSaasPermissionParams::class, scope = "rms", env = "mrn")
    fun checkSaasPermissionSync(params: CheckSaasPermissionParams, msiContext: MsiApiContextWrapper): Map<String, Boolean> {
        // Asks FeatureSwitch.hasPermission with false passed as its second argument. The same
        // {"result": Boolean} map is sent through success and also returned. On an exception the
        // caller gets fail 20004, and the return value is {"result": false}.
        return try {
            val enable = FeatureSwitch.getInstance().hasPermission(params.code, false)
            val result = mapOf("result" to enable)
            msiContext.success(result)
            result
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "checkSaasPermissionSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
            mapOf("result" to false)
        }
    }

    @MsiApiMethod(name = "getAppEnvConfigSync", scope = "rms", env = "mrn")
    fun getAppEnvConfigSync(msiContext: MsiApiContextWrapper) {
        try {
            // Serializes AppEnvConfig to JSON and parses it back as a map, giving a mutable
            // key-value copy of its fields. The AppEnvInfo and RuntimeEnv values below are added
            // on top and replace any keys with the same name.
            val appEnvConfig = AppEnvConfig.configInstance
            @Suppress("UNCHECKED_CAST")
            val envConfig = GsonUtils.fromJson(GsonUtils.toJson(appEnvConfig), object : TypeToken<Map<String, Any>>() {}.type) as MutableMap<String, Any>
            // Nullable string fields are turned into "" so each of these keys is always present.
            // Numeric and boolean fields such as appCode, versionCode and cityId are put in as
            // they come.
            envConfig["deviceUUID"] = AppEnvInfo.deviceUUID ?: ""
            envConfig["deviceModel"] = AppEnvInfo.deviceModel ?: ""
            envConfig["networkType"] = AppEnvInfo.networkType
            envConfig["networkSubtype"] = AppEnvInfo.networkSubtype
            envConfig["networkOperator"] = AppEnvInfo.networkOperator ?: ""
            envConfig["ipAddress"] = AppEnvInfo.ipAddress ?: ""
            envConfig["macAddress"] = AppEnvInfo.macAddress ?: ""
            envConfig["imei"] = AppEnvInfo.imei ?: ""
            envConfig["appName"] = AppEnvInfo.appName ?: ""
            envConfig["appCode"] = AppEnvInfo.appCode
            envConfig["channel"] = AppEnvInfo.channel ?: ""
            envConfig["brand"] = AppEnvInfo.brand ?: ""
            envConfig["deviceBrand"] = AppEnvInfo.deviceBrand ?: ""
            envConfig["applicationId"] = AppEnvInfo.applicationId ?: ""
            envConfig["versionName"] = AppEnvInfo.versionName ?: ""
            envConfig["versionCode"] = AppEnvInfo.versionCode
            envConfig["isDebug"] = AppEnvInfo.debug
            envConfig["isOffline"] = AppEnvInfo.offline
            envConfig["appEnv"] = AppEnvInfo.appEnv
            envConfig["appCacheDir"] = AppEnvInfo.appCacheDir ?: ""
            envConfig["appLogDir"] = AppEnvInfo.appLogDir ?: ""
            envConfig["appDownloadDir"] = AppEnvInfo.appDownloadDir ?: ""
            envConfig["cityId"] = AppEnvInfo.cityId
            envConfig["longtitude"] = AppEnvInfo.longitude
            envConfig["latitude"] = AppEnvInfo.latitude
            envConfig["enableFingerReport"] = AppEnvInfo.enableFingerReport
            envConfig["gitBranchName"] = AppEnvInfo.gitBranchName ?: ""
            val runtimeEnv = RuntimeEnv.getInstance()
            // baseWebURL and bizH5Url both come from getBizH5Host, so they always hold the same
            // value.
            envConfig["baseURL"] = runtimeEnv.getHost() ?: ""
            envConfig["swimlane"] = runtimeEnv.getSwimLane() ?: ""
            envConfig["baseWebURL"] = runtimeEnv.getBizH5Host() ?: ""
            envConfig["rmsURL"] = WebNavigator2.resolveHostUrl("")
            envConfig["bizH5Url"] = runtimeEnv.getBizH5Host() ?: ""
            msiContext.success(envConfig)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getAppEnvConfigSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 获取当前页面的 Bundle 信息
     */
    @MsiApiMethod(name = "getCurrentBundleMetaInfo", scope = "rms", env = "mrn")
    fun getCurrentBundleMetaInfo(msiContext: MsiApiContextWrapper) {
        // When no Activity is attached, this only logs and returns, and the caller gets neither
        // success nor fail.
        val activity = msiContext.getActivity()
        if (activity == null) {
            ELog.warn("RuntimeBridgeMsi", "method=【getCurrentBundleMetaInfoStd】, callback = null or activity is null")
            return
        }
        try {
            val outerMap = linkedMapOf<String, Any>()
            // Only MRNBaseActivity and MEPSlideModalActivity carry a bundle name. Any other
            // Activity gives null, which becomes {"state": false, "data": ""}. Otherwise the
            // result is {"result": {"state": true, "data": bundle map}}.
            val bundleInfo: Map<String, Any>? = when (activity) {
                is MRNBaseActivity -> buildBundleInfo(getMrnBundleName(activity))
                is MEPSlideModalActivity -> buildBundleInfo(getSlideModalBundleName(activity))
                else -> null
            }
            outerMap["state"] = bundleInfo != null
            outerMap["data"] = bundleInfo ?: ""
            msiContext.success(mapOf("result" to outerMap))
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getCurrentBundleMetaInfo failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 获取商户信息
     */
    @MsiApiMethod(name = "getMerchantInfoSync", scope = "rms", env = "mrn")
    fun getMerchantInfoSync(msiContext: MsiApiContextWrapper) {
        try {
            // Converts the merchant info to a HashMap and adds merchantMode: 2 when
            // MerchantModeHelper.isMerchantModeTwo is true, otherwise 1. The map is sent nested
            // under the key "merchantTo".
            val merchantInfo = MRNRuntimeHelper.getMerchantInfo().toHashMap()
            merchantInfo["merchantMode"] = if (MerchantModeHelper.isMerchantModeTwo()) 2 else 1
            msiContext.success(mapOf("merchantTo" to merchantInfo))
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getMerchantInfoSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 获取RMS本地存储内容
     */
    @MsiApiMethod(name = "getRmsStorageSync", request = RmsStorageParams::class, scope = "rms", env = "mrn")
    fun getRmsStorageSync(params: RmsStorageParams, msiContext: MsiApiContextWrapper): String {
        try {
            // Reads from the full preferences map rather than a typed getter, so a value of any
            // stored type is returned as its toString. A stored Int 3 becomes "3", and a missing
            // key becomes "". The same string is sent through success and returned.
            val rawValue = SharedPrefs.getDefaultInstance().all[params.key]
            val result = rawValue?.toString() ?: ""
            ELog.debug("RuntimeBridgeMsi", "[getRmsStorageSync] 返回结果: $result (原始类型: ${rawValue?.javaClass?.simpleName})")
            msiContext.success(result)
            return result
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getRmsStorageSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
        return ""
    }

    /**
     * 获取RMS版本数据
     */
    @MsiApiMethod(name = "getRmsVersionDataSync", scope = "rms", env = "mrn")
    fun getRmsVersionDataSync(msiContext: MsiApiContextWrapper): Map<String, Map<String, Any>>? {
        // Builds {"versionData": {"poiId2PosVersion": map, "replacementConfig": list}}. A null
        // versionConfig or null sub-field gives an empty map or list rather than an error. This
        // method never calls success, so its data reaches the caller only through the return
        // value.
        return try {
            val positionConfig = linkedMapOf<String, Any>()
            val versionConfig = VersionManager.getInstance().versionConfig
            val mappingConfig = linkedMapOf<String, Any>()
            versionConfig?.poiId2PosVersion?.forEach { (key, value) -> mappingConfig[key] = value }
            positionConfig["poiId2PosVersion"] = mappingConfig
            val replacementConfig = mutableListOf<Map<String, Any?>>()
            versionConfig?.replacementConfig?.forEach { replacement ->
                val (code, url) = replacement
                val configMap = linkedMapOf<String, Any?>()
                configMap["code"] = code!!
                configMap["url"] = url
                replacementConfig.add(configMap)
            }
            positionConfig["replacementConfig"] = replacementConfig
            mapOf("versionData" to positionConfig)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getRmsVersionDataSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
            null
        }
    }

    /**
     * 获取运行时数据
     */
    @MsiApiMethod(name = "getRunTimeData", scope = "rms", env = "mrn")
    fun getRunTimeData(msiContext: MsiApiContextWrapper) {
        try {
            // A current merchant with a non-null poiId is required first. Without one, the call
            // fails with 20001 and MRNRuntimeHelper is not consulted.
            val merchantInfo = RuntimeEnv.getInstance().getCurrentMerchant()
            if (merchantInfo == null || merchantInfo.poiId == null) {
                msiContext.fail(20001, "商户信息未找到")
                return
            }
            msiContext.success(MRNRuntimeHelper.getRuntimeInfo().toHashMap())
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getRunTimeData failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    @MsiApiMethod(name = "getRuntimeExtraSync", scope = "rms", env = "mrn")
    fun getRuntimeExtraSync(msiContext: MsiApiContextWrapper) {
        try {
            // Sends MRNRuntimeHelper.getAppInfo as a HashMap, with no checks of its own.
            msiContext.success(MRNRuntimeHelper.getAppInfo().toHashMap())
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getRuntimeExtraSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    @MsiApiMethod(name = "getUserInfo", scope = "rms", env = "mrn")
    fun getUserInfo(msiContext: MsiApiContextWrapper) {
        try {
            // Builds {"uuid", "userInfo": {…, "extraInfo": {…}}}. tenantId, poiId and poiName
            // prefer the current merchant. tenantId falls back to RuntimeEnv.getTenantId and then
            // to "". orgType falls back to RuntimeEnv.getOrgType.
            val runtimeEnv = RuntimeEnv.getInstance()
            val merchantInfo = runtimeEnv.getCurrentMerchant()
            val userId = runtimeEnv.getUserId()
            // userId stays numeric in the result, while userIdString is its text only when
            // positive. A userId of 0 or -1 gives "0".
            val userIdString = if (userId > 0) userId.toString() else "0"
            val userCenter = UserCenter.getInstance2()
            val userName = userCenter?.userName ?: ""
            val merchantNo = runtimeEnv.getMerchantNo()
            val tenantId = merchantInfo?.tenantId?.toString() ?: runtimeEnv.getTenantId() ?: ""
            val poiId = merchantInfo?.poiId?.toString() ?: ""
            val poiName = merchantInfo?.merchantName ?: ""
            val uuid = runtimeEnv.getDeviceUuid() ?: ""
            val loginToken = runtimeEnv.getLoginToken() ?: ""
            val orgType = (merchantInfo?.orgType ?: runtimeEnv.getOrgType()).toString()
            // isLogin needs both a non-empty login token and a non-empty merchant number. Every
            // extraInfo value, including the booleans, is sent as a string such as "true".
            val isLogin = loginToken.isNotEmpty() && merchantNo.isNotEmpty()
            val isSingleStore = runtimeEnv.isSinglePoi().toString()
            val poiCreatedTime = merchantInfo?.createdTime?.toString() ?: ""
            // isBusinessTest is the negation of RuntimeEnv.isRelease, so a release runtime reports
            // "false".
            val isBusinessTest = runtimeEnv.isRelease().not().toString()
            val extraInfo = hashMapOf("loginToken" to loginToken, "isLogin" to isLogin.toString(), "orgType" to orgType, "deviceId" to uuid, "isSingleStore" to isSingleStore, "poiCreatedTime" to poiCreatedTime, "isBusinessTest" to isBusinessTest)
            val userInfo = hashMapOf("userId" to userId, "userIdString" to userIdString, "userName" to userName, "merchantNo" to merchantNo, "tenantId" to tenantId, "poiId" to poiId, "poiName" to poiName, "extraInfo" to extraInfo)
            val result = hashMapOf("uuid" to uuid, "userInfo" to userInfo)
            msiContext.success(result)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "getUserInfo failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    /**
     * 刷新 POI 信息
     */
    @MsiApiMethod(name = "refreshPoiInfo", request = NeedRefreshPoiNameParams::class, scope = "rms", env = "mrn")
    fun refreshPoiInfo(params: NeedRefreshPoiNameParams, msiContext: MsiApiContextWrapper) {
        ELog.debug("RuntimeBridgeMsi", "refreshPoiInfo() called with: needRefresh=${params.needRefresh}")
        // Only the exact string "1" starts a refresh. Any other value, including null, returns
        // without calling success or fail.
        if (params.needRefresh != "1") {
            return
        }
        // orgType is passed through NgBoxUtils.intOrDefault with -1 and compared with the
        // HEADQUARTERS code. That boolean selects the login path, and the result reaches
        // msiContext later through PoiRefreshCallback.
        val isHeadquarters = NgBoxUtils.intOrDefault(
            RuntimeEnv.getInstance().getOrgType(),
            -1
        ) == StoreType.HEADQUARTERS.code
        val loginFlowManager = LoginFlowManager()
        loginFlowManager.loginWithCallback(isHeadquarters, PoiRefreshCallback(msiContext), true)
    }

    @MsiApiMethod(name = "rmsReportSync", request = RmsReportSyncParams::class, scope = "rms", env = "mrn")
    fun rmsReportSync(params: RmsReportSyncParams, msiContext: MsiApiContextWrapper): Map<String, Any> {
        // An empty JSON string fails at once. Otherwise it is parsed into CommonBusinessInfo and
        // reported only if isBusinessInfoValid passes. The return value is always an empty map. On
        // the normal path, including when the info is judged invalid, success is not called.
        ELog.wtf("RuntimeBridgeMsi", "{method = reportStd} jsonString = ${params.commonBusinessInfoJson}")
        if (StringUtils.isEmpty(params.commonBusinessInfoJson)) {
            msiContext.fail(20004, "运行时异常,commonBusinessInfoJson is null")
            return emptyMap()
        }
        try {
            val businessInfo = GsonUtils.fromJson(params.commonBusinessInfoJson, CommonBusinessInfo::class.java)
            if (isBusinessInfoValid(businessInfo)) {
                AirMonitorHelper.getInstance().report(businessInfo!!)
            }
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "rmsReportSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
        return emptyMap()
    }

    @MsiApiMethod(name = "serviceEntry", request = ServiceEntryParams::class, scope = "rms", env = "mrn")
    fun serviceEntry(params: ServiceEntryParams, msiContext: MsiApiContextWrapper) {
        try {
            // Uses the Activity tracked by ActivityTracker3, not msiContext's Activity, and fails
            // with 20005 when there is none. Defaults: show=false,
            // typeCode=FloatingAsrButton.PageId.DEFAULT.code, showType=0.
            val activity = ActivityTracker3.getCurrentActivity()
            if (activity == null) {
                msiContext.fail(20005, "Activity 未找到")
                return
            }
            val isBubbleShow = params.show ?: false
            val bubbleTypeCode = params.typeCode ?: FloatingAsrButton.PageId.DEFAULT.code
            val showType = params.showType ?: 0
            val currentActivity = activity
            val shouldShowAsrButton = isBubbleShow
            val pageTypeCode = bubbleTypeCode
            val showTypeAction = showType
            // The UI work is posted to the main looper, so success below is sent before it runs.
            // Exceptions inside the posted block are only logged and never reach the caller.
            // showType 0 applies the floating config only on an MrnBundleContainerActivity.
            // showType 1 triggers the debounced bubble on any Activity. Other values do nothing.
            Handler(Looper.getMainLooper()).post {
                try {
                    when {
                        currentActivity is MrnBundleContainerActivity && showTypeAction == 0 -> {
                            val floatingConfig = FloatingAsrButton.FloatingConfig.forPage(pageTypeCode)
                            currentActivity.applyLaunchConfigOnUi(shouldShowAsrButton, floatingConfig)
                        }
                        showTypeAction == 1 -> {
                            SmartSupportHelper.INSTANCE.triggerBubbleDebounce(pageTypeCode)
                        }
                    }
                } catch (e: Exception) {
                    ELog.error("RuntimeBridgeMsi", "serviceEntry UI操作失败: ${e.message}", e)
                }
            }
            // The result describes the Activity found (class simple name, and whether it is an
            // MrnBundleContainerActivity), not the outcome of the posted UI work.
            val resultMap = hashMapOf<String, Any>()
            resultMap["success"] = true
            resultMap["activityType"] = activity.javaClass.simpleName
            resultMap["isMrnBundleContainerActivity"] = activity is MrnBundleContainerActivity
            msiContext.success(resultMap)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "serviceEntry failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    @MsiApiMethod(
        name = "setModalInfo",
        isForeground = true,
        onUiThread = true,
        request = SetModalInfoParams::class,
        scope = "rms",
        env = "mrn"
    )
    fun setModalInfo(param: SetModalInfoParams, msiContext: MsiApiContextWrapper) {
        // Both the params and an attached Activity are required, and the Activity must be an
        // MEPSlideModalActivity. Each failed check replies fail 20004 before applyModalInfo is
        // reached, and success is sent with a null payload.
        if (param.params == null || msiContext.activity == null) {
            ELog.warn("RuntimeBridgeMsi", "setModalInfo failed: 请求参数或 msiContext.activity 可能为 null")
            msiContext.fail(20004, "请求参数或 msiContext.activity 可能为 null")
            return
        }
        val activity = msiContext.activity
        if (activity !is MEPSlideModalActivity) {
            ELog.warn("RuntimeBridgeMsi", "setModalInfo failed: msiContext.activity 不是 MEPSlideModalActivity")
            msiContext.fail(20004, "msiContext.activity 不是 MEPSlideModalActivity")
            return
        }
        try {
            activity.applyModalInfo(param.params)
            msiContext.success(null)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "setModalInfo failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    @MsiApiMethod(name = "setRmsStorageSync", request = RmsSetStorageParams::class, scope = "rms", env = "mrn")
    fun setRmsStorageSync(params: RmsSetStorageParams, msiContext: MsiApiContextWrapper) {
        // An empty key skips the write but still replies success, so the caller cannot tell it was
        // ignored. Values are stored as strings, which getRmsStorageSync later returns unchanged.
        try {
            val key = params.key
            val value = params.value
            if (key.isNotEmpty()) {
                SharedPrefs.getDefaultInstance().putString(key, value)
            }
            ELog.debug("RuntimeBridgeMsi", "[setRmsStorageSync] key=$key, value=$value")
            msiContext.success(emptyMap<String, Any>())
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "setRmsStorageSync failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
    }

    @MsiApiMethod(
        name = "shouldReturnOnClickDoraSync",
        isForeground = true,
        request = ShouldReturnOnClickDoraSyncParams::class,
        scope = "rms",
        env = "mrn"
    )
    fun shouldReturnOnClickDoraSync(params: ShouldReturnOnClickDoraSyncParams, msiContext: MsiApiContextWrapper): Map<String, Any> {
        // Sets the process-wide DoraClickState.isEnableDoubleClickReturnTop flag from
        // params.shouldReturn. The Activity is only checked for null and not used further. The
        // return value is always an empty map.
        val resultMap = emptyMap<String, Any>()
        try {
            val activity = msiContext.activity
            if (params.shouldReturn == null || activity == null) {
                ELog.warn("RuntimeBridgeMsi", "shouldReturnOnClickDora activity or params is null")
                msiContext.fail(20004, "shouldReturnOnClickDora activity or params is null")
                return resultMap
            }
            ELog.debug("RuntimeBridgeMsi", "shouldReturnOnClickDora params: $params")
            DoraClickState.isEnableDoubleClickReturnTop = params.shouldReturn!!
            msiContext.success(resultMap)
        } catch (e: Exception) {
            ELog.error("RuntimeBridgeMsi", "setModalInfo failed: ${e.message}", e)
            msiContext.fail(20004, e.message ?: "运行时异常")
        }
        return resultMap
    }

    @MsiApiMethod(name = "updateMerchantData", request = UpdateMerchantDataParams::class, scope = "rms", env = "mrn")
    fun updateMerchantData(params: UpdateMerchantDataParams, msiContext: MsiApiContextWrapper) {
        // Changes the current merchant object in place and does not persist it. Missing
        // businessArea, rent and employeeNum become 0. businessArea text goes through
        // NgBoxUtils.parseIntOrDefault with fallback 0. logo is assigned as given, so a null logo
        // replaces an existing one.
        ELog.debug("RuntimeBridgeMsi", "updateMerchantData() called with: params=$params")
        val runtimeEnv = RuntimeEnv.getInstance()
        val merchantInfo = runtimeEnv.getCurrentMerchant()
        // Without a current merchant, the call fails with 20001 and nothing is changed. Exceptions
        // from the assignments below are not caught here.
        if (merchantInfo == null) {
            msiContext.fail(20001, "currentMerchant is null, skip")
            return
        }
        merchantInfo.businessArea = NgBoxUtils.parseIntOrDefault(params.businessArea, 0)
        merchantInfo.rent = (params.rent ?: 0).toLong()
        merchantInfo.employeeNum = params.employeeNum ?: 0
        merchantInfo.logo = params.logo
        ELog.debug(
            "RuntimeBridgeMsi",
            "updateMerchantData() updated merchant: businessArea=${merchantInfo.businessArea} rent=${merchantInfo.rent} employeeNum=${merchantInfo.employeeNum}"
        )
        msiContext.success(emptyMap<String, Any>())
    }

    @MsiApiMethod(
        name = "unbindAsr",
        isForeground = true,
        onUiThread = true,
        request = BindAsrParams::class,
        scope = "rms",
        env = "mrn"
    )
    /**
     * Like bindAsr, ignores params and always replies success with a fixed message.
     */
    fun unbindAsr(params: BindAsrParams, msiContext: MsiApiContextWrapper) {
        msiContext.success("暂不支持解绑ASR功能")
    }

    /**
     * Turns each LoginFlowManager outcome into exactly one msiContext reply for refreshPoiInfo.
     * Account and network errors pass their own code and message through. Freeze and login
     * messages are mapped to 403 and 401.
     */
    private class PoiRefreshCallback(private val msiContext: MsiApiContextWrapper) : LoginCallback {

        override fun onAccountError(errorCode: Int, errorMsg: String?) {
            ELog.warn("RuntimeBridgeMsi", "refreshPoiInfo() refresh failed: code=$errorCode msg=$errorMsg")
            msiContext.fail(errorCode, errorMsg)
        }

        /**
         * Posts PoiInfoRefreshedEvent on AppEventBus before replying success, so subscribers are
         * notified within the same callback that reports success.
         */
        override fun onMerchantLoaded(merchantTO: MerchantTO) {
            AppEventBus.getDefault().post(PoiInfoRefreshedEvent())
            ELog.debug("RuntimeBridgeMsi", "refreshPoiInfo() refresh success")
            msiContext.success(emptyMap<String, Any>())
        }

        override fun onFreezeMessage(errorMsg: String) {
            msiContext.fail(403, errorMsg)
        }

        override fun onNetworkError(errorCode: Int, errorMsg: String?) {
            msiContext.fail(errorCode, errorMsg)
        }

        override fun onLoginMessage(errorMsg: String) {
            msiContext.fail(401, errorMsg)
        }
    }

    companion object
}
