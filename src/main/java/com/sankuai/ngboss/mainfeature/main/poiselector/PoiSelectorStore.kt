/*
 * Holds the merchant's current store-selection result, cached in memory and persisted in shared
 * storage under a key built from the merchant number. It turns that result into labels, a JSON
 * rule payload and a launch URI for the selector page. storeRuleJson writes a new result and
 * refreshes the cache, and every getter reads through loadCachedResult, which falls back to
 * storage and then to an empty result. checkWhiteList sets reportMode from a server call, and
 * buildPoiSelectorUri reads it, so until that callback runs the URI uses the default entry.
 * reloadRule sends the stored rule string to the server and publishes the parsed rule, or null,
 * through ruleLiveData.
 */
package com.sankuai.ngboss.mainfeature.main.poiselector

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData as o
import android.net.Uri
import com.dianping.titans.utils.StorageUtil
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.main.home.model.to.BaseCondition
import com.sankuai.ngboss.mainfeature.main.poiselector.model.PoiSelectorRepository
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListResp
import java.util.Collections

object PoiSelectorStore {

    private const val RESULT_SUFFIX = "_POI_SELECT_RESULT"
    private const val ALERT_MESSAGE = "门店筛选不影响供应链数据统计结果"
    /**
     * Shared placeholder for a missing or unparseable result, so cachedResult stays non-null after
     * the first load and storage is not read again.
     */
    private val EMPTY_RESULT = PoiResult()

    /**
     * Sent to the selector page as a JSON list in the formFilter parameter.
     */
    private val formFilterKeys = listOf("brand", "org", "city", "cooperationMode", "poiGroup", "openStatus")

    private val ruleData = o<PoiSelectorRule?>()
    val ruleLiveData: LiveData<PoiSelectorRule?> = ruleData

    private val repository = PoiSelectorRepository()

    /**
     * A null value means nothing has been loaded yet; once setCachedResult or loadCachedResult
     * runs, it is never set back to null.
     */
    private var cachedResult: PoiResult? = null
    private var lastRuleJson: String? = null

    /**
     * False by default and reset at the start of each checkWhiteList; only a whitelist match sets
     * it to true.
     */
    private var reportMode: Boolean = false

    /**
     * Starts ruleData at null, so observers see null until the first rule fetch finishes.
     */
    init {
        ruleData.value = null as PoiSelectorRule?
    }

    /**
     * Merchant number "123", for example, gives the key "123_POI_SELECT_RESULT", which keeps each
     * merchant's result apart.
     */
    private val resultStorageKey: String
        get() = RuntimeEnv.getInstance().merchantNo + RESULT_SUFFIX

    /**
     * A null result becomes EMPTY_RESULT, so a later loadCachedResult does not go back to storage.
     */
    private fun setCachedResult(result: PoiResult?) {
        cachedResult = result ?: EMPTY_RESULT
    }

    /**
     * Reads storage only on the first call. A missing or empty string gives EMPTY_RESULT; anything
     * else is parsed as PoiResult.
     */
    private fun loadCachedResult(): PoiResult? {
        if (cachedResult == null) {
            val raw = StorageUtil.getSharedValue(RuntimeEnv.getInstance().context, resultStorageKey)
            cachedResult = if (raw.isNullOrEmpty()) EMPTY_RESULT else JsonUtils2.fromJson(raw, PoiResult::class.java)
        }
        return cachedResult
    }

    /**
     * Non-null JSON is persisted and used, while null re-reads whatever is already stored; a parse
     * exception gives null, which setCachedResult turns into EMPTY_RESULT.
     */
    fun storeRuleJson(ruleJson: String?) {
        ruleJson?.let {
            StorageUtil.putSharedValue(RuntimeEnv.getInstance().context, resultStorageKey, it, 1)
        }
        val json = ruleJson ?: StorageUtil.getSharedValue(RuntimeEnv.getInstance().context, resultStorageKey)
        lastRuleJson = json
        val parsed = try {
            JsonUtils2.fromJson(json, PoiResult::class.java)
        } catch (e: Exception) {
            null
        }
        setCachedResult(parsed)
    }

    /**
     * Returns the first label when the cached result has a non-empty value string, otherwise the
     * default "门店筛选" label.
     */
    fun getFilterLabel(): String {
        val selected = loadCachedResult()
        return if (selected?.value?.isNotEmpty() == true) "无符合条件的门店" else "门店筛选"
    }

    /**
     * For example, three entries in selectedPoiList give "已选3家"; an empty or missing list gives
     * the default label.
     */
    fun getSelectedSummary(): String {
        val selected = loadCachedResult() ?: return "门店筛选"
        val count = selected.selectedPoiList?.size ?: 0
        return if (count > 0) "已选${count}家" else "门店筛选"
    }

    /**
     * ruleStr is the cached value string, or null when there is none, paired with a default
     * BaseCondition.
     */
    fun getRuleJson(): String {
        val rule = loadCachedResult()
        return JsonUtils2.toJson(mapOf(
            "ruleStr" to rule?.value,
            "baseCondition" to BaseCondition()
        ))
    }

    fun buildPoiSelectorUri(showAlert: Boolean): Uri {
        val definition = Uri.parse("erpbosspro://erp.example/mrn").buildUpon()
        // reportMode chooses the report selector entry and adds orgTypes; otherwise the default
        // poi-selector page is targeted.
        if (reportMode) {
            definition.appendQueryParameter("mrn_biz", "rms")
                .appendQueryParameter("mrn_entry", "report-poi-selector")
                .appendQueryParameter("mrn_component", "report-poi-selector")
                .appendQueryParameter("orgTypes", JsonUtils2.toJson(listOf(5)))
        } else {
            definition.appendQueryParameter("mrn_biz", "mrn")
                .appendQueryParameter("mrn_entry", "poi-selector")
                .appendQueryParameter("mrn_component", "poi-selector")
                .appendQueryParameter("targetPage", "PoiSelectorPage")
        }

        definition.appendQueryParameter("multiple", "true")
            .appendQueryParameter("manageScopeEffect", "true")
            .appendQueryParameter("isShowWriteOffPoi", "true")

        // Asks the page to sort stores by orgCode in ascending order.
        val orderBy = listOf(mapOf("name" to "orgCode", "direction" to "asc"))
        definition.appendQueryParameter("poiOrderBySchema", JsonUtils2.toJson(orderBy))
            .appendQueryParameter("poiTypes", JsonUtils2.toJson(listOf(1)))
            .appendQueryParameter("dataSelectType", "poi")
            .appendQueryParameter("formFilter", JsonUtils2.toJson(formFilterKeys))

        if (showAlert) {
            val alert = mapOf("type" to "warning", "body" to ALERT_MESSAGE)
            definition.appendQueryParameter("alert", JsonUtils2.toJson(alert))
        }

        // The current value is written under the fixed storage key "ruleStr" as {"value": ...},
        // and the URI carries only that key name rather than the rule itself.
        val result = loadCachedResult()
        StorageUtil.putSharedValue(
            RuntimeEnv.getInstance().context,
            "ruleStr",
            JsonUtils2.toJson(Collections.singletonMap("value", result?.value)),
            0
        )
        definition.appendQueryParameter("storageKey", "ruleStr")

        return definition.build()
    }

    /**
     * reportMode is reset first, so a pending or failed request leaves the default entry in use.
     */
    fun checkWhiteList() {
        reportMode = false
        repository.fetchWhiteList(WhiteListCallback())
    }

    /**
     * Does nothing when there is no cached value; an empty string clears ruleData through
     * fetchRule.
     */
    fun reloadRule() {
        val rule = loadCachedResult()
        rule?.value?.let { fetchRule(it) }
    }

    private fun fetchRule(ruleStr: String) {
        // An empty rule clears the published rule without a network call.
        if (ruleStr.isEmpty()) {
            ruleData.value = null as PoiSelectorRule?
            return
        }
        repository.requestRule(ruleStr, RuleCallback())
    }

    /**
     * Publishes the parsed rule on success and null on failure, so observers drop any earlier
     * rule.
     */
    private class RuleCallback : NgBossCallback<PoiSelectorRule>(null) {
        override fun onSuccess(t: PoiSelectorRule?) {
            ruleData.value = t
        }

        override fun onFailure(code: Int, errMsg: String?) {
            ruleData.value = null as PoiSelectorRule?
        }
    }

    private class WhiteListCallback : NgBossCallback<List<WhiteListResp>>() {
        override fun onSuccess(t: List<WhiteListResp>?) {
            handleWhiteList(t)
        }

        /**
         * Splits the comma list of the app_data_picker_white_list entry and needs an exact match,
         * so "11,22" matches merchant "22", but " 22" with a space would not; a missing entry or
         * list gives false.
         */
        private fun handleWhiteList(data: List<WhiteListResp>?) {
            val match = data?.firstOrNull { it.configKey == "app_data_picker_white_list" }
            reportMode = match?.whiteSingleMerchantNos?.split(",")?.contains(
                RuntimeEnv.getInstance().merchantNo
            ) ?: false
        }

        override fun onFailure(code: Int, errMsg: String?) {
            reportMode = false
        }
    }
}
