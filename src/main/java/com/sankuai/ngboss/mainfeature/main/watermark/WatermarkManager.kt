/*
 * Shows or hides a text watermark on every live activity of the app, based on two network
 * requests. loadWatermark fetches the org's watermark text and the page-watermark config at the
 * same time and zips them into one string. That string is written to textSubject, whose observer
 * either paints it on all tracked activities or, when it is empty, removes it. ActivityTracker
 * must be registered first; it keeps a weak set of created activities and paints the current text
 * on each new one. loadSeq makes sure only the latest load can change the text.
 */
package com.sankuai.ngboss.mainfeature.main.watermark

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.android.aurora.ActivitySwitchCallbacks
import com.meituan.epassport.base.EPassportSdkManager
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.utils.ObservableValue
import com.sankuai.ngboss.baselibrary.watermark.WatermarkHelper
import com.sankuai.ngboss.mainfeature.main.choosestore.model.StoreRepository
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.QueryLoginStaffOrgInfoResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.QueryStaffOrgBasicInfoReq
import com.sankuai.ngboss.mainfeature.setting.model.ConfigRequestBody
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse
import com.sankuai.ngboss.mainfeature.setting.model.SettingRepository2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable as n
import java.util.Collections
import java.util.WeakHashMap

class WatermarkManager {
    companion object {
        /**
         * This is a single shared instance, created on first access; Kotlin's default lazy is
         * synchronized.
         */
        val instance by lazy { WatermarkManager() }
    }

    private val activityTracker = ActivityTracker()
    /**
     * This holds the current watermark text. An empty or null value means hidden, and every
     * setValue goes through the observer set up in init.
     */
    private val textSubject = ObservableValue<String>()
    private val logTag = "WaterMarkControl"

    private val configKey = "pageWatermarkSetting"
    private val configItemKey = "pageWatermark"
    /**
     * Each load bumps this counter, and callbacks compare against it so that results from
     * superseded loads are dropped.
     */
    private var loadSeq = 0

    init {
        textSubject.observe { text ->
            if (text.isNullOrEmpty()) {
                hideOnAllActivities()
            } else {
                showOnAllActivities(text)
            }
        }
    }

    /**
     * Activities created before this call are not tracked, so calling it early (for example from
     * Application.onCreate) lets every later activity get the watermark.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activityTracker)
    }

    fun loadWatermark(merchantTo: MerchantTO) {
        // Only the most recent call may apply its result.
        val seq = ++loadSeq
        if (merchantTo.isSinglePoi) {
            hideWatermark("单店不显示水印")
            return
        }
        if (merchantTo.orgId == null) {
            hideWatermark("merchantTo orgId is null")
            return
        }
        // 获取门店信息，包括水印文字
        val storeRepository = StoreRepository()
        val queryStoreSingle = storeRepository.queryLoginStaffOrgInfo(
            QueryStaffOrgBasicInfoReq(
                EPassportSdkManager.getAccount().bizAcctId,
                merchantTo.orgId!!
            )
        )

        // 获取水印配置信息
        val settingRepository = SettingRepository2()
        val getConfigRequestBody = ConfigRequestBody().apply {
            orgId = merchantTo.orgId
            poiId = merchantTo.poiId
            orgType = merchantTo.orgType
            configKeys = listOf(configKey)
        }
        val queryConfigSingle = settingRepository.queryConfigs(getConfigRequestBody)

        // zip waits for both requests and emits one combined value. If either request fails, the
        // whole stream ends with an error instead.
        n.zip(
            queryStoreSingle,
            queryConfigSingle
        ) { orgInfo: QueryLoginStaffOrgInfoResp, config: List<ConfigResponse> ->

            findWatermarkText(orgInfo, config)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NgBossCallback<String>() {
                override fun onSuccess3(text: String?) {
                    // If a newer loadWatermark started after this one, its result wins and this
                    // one is ignored.
                    if (seq != loadSeq) return
                    textSubject.setValue(text)
                }

                override fun onError3(code: Int, message: String?) {
                    if (seq != loadSeq) return
                    hideWatermark(message ?: "request onFailure")
                }
            })
    }

    /**
     * For example, a config entry with configKey "pageWatermarkSetting" holding an item with
     * itemKey "pageWatermark" and itemValue "1", plus a waterMarkerText of "A", gives "A". An
     * itemValue of "0", a missing entry or a null text each give "", which means hide.
     */
    private fun findWatermarkText(
        orgInfo: QueryLoginStaffOrgInfoResp,
        config: List<ConfigResponse>
    ): String {
        val pageWatermarkSetting = config.firstOrNull { it.configKey == configKey }
        val isPageWatermarkOn = pageWatermarkSetting
            ?.configItemInfoList
            ?.firstOrNull { it.itemKey == configItemKey }
            ?.itemValue == "1"

        return if (isPageWatermarkOn) orgInfo.waterMarkerText ?: "" else ""
    }


    fun showOnAllActivities(text: String) {
        val activities = activityTracker.getActiveActivities()
        activities.forEach {
            showOnActivity(it, text)
        }
    }

    private fun showOnActivity(activity: Activity, text: String) {
        WatermarkHelper.getInstance().show(activity, text)
        ELog.debug(logTag, "water maker show activity = :" + activity.javaClass.simpleName + " text = " + text)
    }


    /**
     * Hiding works by storing empty text, which lets the init observer clear all activities. This
     * call does not bump loadSeq, so a pending load can still set new text afterwards.
     */
    fun hideWatermark(message: String?) {
        textSubject.setValue("")
        message?.let {
            ELog.debug(logTag, "water maker hide :$it")
        }
    }

    private fun hideOnAllActivities() {
        val activities = activityTracker.getActiveActivities()
        activities.forEach {
            WatermarkHelper.getInstance().hide(it)
        }
    }


    inner class ActivityTracker : ActivitySwitchCallbacks() {
        /**
         * The set is backed by a WeakHashMap, so an activity also drops out once it is garbage
         * collected, even without a destroy callback.
         */
        private val activeActivities = Collections.newSetFromMap<Activity>(WeakHashMap<Activity, Boolean>())

        fun getActiveActivities(): Set<Activity> {
            // This returns a read-only view of the live set, not a snapshot.
            return Collections.unmodifiableSet(activeActivities)
        }

        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityPostCreated(activity, savedInstanceState)
            activeActivities.add(activity)
            // show on new activity
            if (!textSubject.getValue().isNullOrEmpty()) {
                showOnActivity(activity, textSubject.getValue()!!)
            }
        }

        override fun onActivityPostDestroyed(activity: Activity) {
            super.onActivityPostDestroyed(activity)
            activeActivities.remove(activity)
        }
    }


}
