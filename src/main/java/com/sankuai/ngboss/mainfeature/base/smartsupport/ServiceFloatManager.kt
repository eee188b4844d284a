/*
 * Coordinates the smart support floating entrance: whether it is shown, the per-page FAQ toasts it
 * offers, opening the support page and click tracking. loadEntrance resets isGlobalAbtest to false
 * and requests the entrance flag through EntranceCallback. loadSmartSupportData fetches the FAQ
 * config and either caches it in ToastCache and SmartSupportPreferences or clears both on failure.
 * Cached toasts are found by page code, which maps through labels to a page name and then to that
 * name's toast list.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import com.facebook.react.bridge.UiThreadUtil
import com.sankuai.meituan.android.knb.listener.OnLoginListener
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.mainfeature.base.SmartSupportRepository
import com.sankuai.ngboss.mainfeature.router.Router
import unnamed.SmartSupportPreferences
import unnamed.ToastCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.random.Random

object ServiceFloatManager{
    var isFloatVisible = false
    var isDataLoaded = false
    var isLoading = false
    /**
     * The entrance visibility each time it is set, for pages that show or hide the entry with it.
     */
    @JvmField
    val visibleLiveData = MutableLiveData<Boolean>()
    /**
     * Every assignment, even of an unchanged value, is posted to visibleLiveData; postValue
     * delivers on the main thread, and several quick posts may deliver only the last.
     */
    var isGlobalAbtest = false
        set(value) {
            field = value
            visibleLiveData.postValue(value)
        }
    var entrance: FloatEntrance? = null
    /**
     * Both accessors return the same flag.
     */
    @JvmStatic
    fun isGlobalAbtestEnabled(): Boolean = isGlobalAbtest
    @JvmStatic
    fun isEntranceVisible(): Boolean = isGlobalAbtest

    @JvmStatic
    fun cacheSmartSupportData(currentTime: Long?, resp: SmartSupportDataResp) {
        // Toasts are grouped by their from page name. Items whose from is null all share one
        // group.
        val toasts = HashMap<String, ArrayList<EntryToastItem>>()
        // Maps each page code to its page name, which is then the key into toasts.
        val names = HashMap<Int, String>()
        // Two toasts from home and one with a null from give the groups home with two items and
        // the empty name with one; each item starts with false as its last argument.
        resp.entryToastList?.forEach { toast ->
            toasts.getOrPut(toast.from ?: "") { ArrayList() }
                .add(EntryToastItem(toast.id, toast.title, toast.msg, false))
        }
        resp.entryConfig?.forEach { config ->
            if (config.pageCode != null && config.pageName != null) {
                names[config.pageCode!!] = config.pageName!!
            }
        }
        // isCacheExpired compares against ToastCache.lastId as a millisecond time.
        ToastCache.INSTANCE.restoreState(currentTime, toasts, names)
        ToastCache.INSTANCE.setDurations(resp.pagePauseCD, resp.questionCloseCD, resp.questionCloseOnScrollCD)
        SmartSupportPreferences.INSTANCE.saveEntryToastConfig(currentTime, toasts, names)
    }

    @JvmStatic
    fun clearCache() {
        ToastCache.INSTANCE.clear()
        SmartSupportPreferences.INSTANCE.clearEntryToastCache()
    }

    @JvmStatic
    fun pickRandomEntryToast(pageCode: Int): EntryToastItem? {
        // An unknown page code, a name with no list, or an empty list all yield null.
        val pageName = ToastCache.INSTANCE.labels?.get(pageCode)
        val toasts = ToastCache.INSTANCE.entryItems?.get(pageName)
        if (!toasts.isNullOrEmpty()) {
            // Uniform pick, since nextInt returns a value from 0 up to size minus one.
            return toasts[Random.nextInt(toasts.size)]
        }
        return null
    }

    /**
     * The cached toasts of the page that pageCode names, or null when the page or its list is
     * unknown.
     */
    @JvmStatic
    fun getEntryToasts(pageCode: Int): List<EntryToastItem>? {
        return ToastCache.INSTANCE.entryItems?.get(ToastCache.INSTANCE.labels?.get(pageCode))
    }

    @JvmStatic
    fun removeEntryToast(pageCode: Int,item: EntryToastItem?) {
        val pageName = ToastCache.INSTANCE.labels?.get(pageCode)
        val toasts = ToastCache.INSTANCE.entryItems?.get(pageName)
        // The item is removed from the list returned for this page. The saved toast config is
        // then rewritten from the cache on the main thread.
        toasts?.remove(item)
        GlobalScope.launch(Dispatchers.Main) {
            // lastId is passed where cacheSmartSupportData passes the fetch time.
            ToastCache.INSTANCE.run { SmartSupportPreferences.INSTANCE.saveEntryToastConfig(lastId, entryItems, labels) }
        }
    }

    @JvmStatic
    fun openSmartSupportPage(
        activity: Activity,
        pageCode: Int,
        toast: EntryToastItem? = null
    ) {
        val intent = Intent()
        val faqFrom = ToastCache.INSTANCE.labels?.get(pageCode)
        // The from extra is null when the page code has no label.
        intent.putExtra("from", faqFrom)
        // With a toast, only its msg is passed as chooseQuestion JSON. The response carries no
        // welcome or guide texts, so none are sent without one.
        if (toast != null) {
            val questionJson = JSONObject().apply {
                put("msg", toast.msg)
            }
            intent.putExtra("chooseQuestion", questionJson.toString())
        }
        // Request code 1000 identifies this launch in the caller's activity result.
        Router.startForResult(activity, getEntryUrl(), intent, 1000)
    }

    // The cached data is considered stale after one minute
    fun isCacheExpired(): Boolean {
        // A null lastId counts as 0, so the cache is expired; with lastId 61000 ms ago the
        // difference exceeds 60000 and it is expired, while exactly 60000 is not.
        return System.currentTimeMillis() - (ToastCache.INSTANCE.lastId ?: 0L) > 60000
    }

    @JvmStatic
    fun loadSmartSupportData(callBack: OnLoginListener.CallBack?) {
        // A call made while a load is running is dropped, and its callBack is never invoked.
        if (isLoading) return
        isLoading = true
        SmartSupportRepository().getFaqConfig(object : NgBossCallback<SmartSupportDataResp>() {
            override fun onSuccess(data: SmartSupportDataResp) {
                ELog.info(
                    "ServiceFloatManager", "method = loadSmartSupportData success,$data"
                )
                val currentTime = System.currentTimeMillis()
                cacheSmartSupportData(currentTime,data)
                // Reset only after caching, so a new load cannot start before the data is stored.
                isLoading = false
                callBack?.let {
                    // The callback runs on the UI thread whether the load succeeds or fails.
                    UiThreadUtil.runOnUiThread(it::onCall)
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                ELog.info(
                    "ServiceFloatManager", "method = loadSmartSupportData,errorCode:${errorCode}msg" + msg
                )
                // On failure the cached and saved toasts are both dropped, so no stale toasts are
                // offered.
                clearCache()
                isLoading = false
                callBack?.let {
                    UiThreadUtil.runOnUiThread(it::onCall)
                }
            }
        })
    }

    fun loadEntrance(){
        // Reset first, so visibleLiveData shows false until the response arrives; if getEntrance
        // throws, the flag stays false.
        isGlobalAbtest = false
        try {
            SmartSupportRepository().getEntrance(EntranceCallback())
        } catch (e: Exception) {
            ELog.info(
                "ServiceFloatManager", "method = getDoraEntrance,exception:" + e.localizedMessage
            )
        }
    }

    @JvmStatic
    fun trackIconClick(pageCode: Int) {
        val values: MutableMap<String, Any> = HashMap()
        values["clickedLocation"] = "icon"
        values["menuCode"] = pageCode
        // Both click trackers send the same bid and cid and differ only by clickedLocation.
        StatisticTracker.moduleClick("b_eco_3p9ngmop_mc", "c_eco_ng010001", values)
    }

    @JvmStatic
    fun trackQuestionClick(pageCode: Int) {
        val values: MutableMap<String, Any> = HashMap()
        values["clickedLocation"] = "question"
        values["menuCode"] = pageCode
        StatisticTracker.moduleClick("b_eco_3p9ngmop_mc", "c_eco_ng010001", values)
    }

    @JvmStatic
    fun getEntryUrl(): String {
        // A fixed entry URL, also used by openSmartSupportPage.
        return "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-smart-support&mrn_component=boss-smart-support"
    }
}
