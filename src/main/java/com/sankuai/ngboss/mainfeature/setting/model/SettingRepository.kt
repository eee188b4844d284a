/*
 * Wraps settings network calls as RxJava chains that go through
 * ResponseTransformer.asyncTransformer and deliver their results to an NgBossCallback on the
 * Android main thread. Store parameter updates go to one of three SettingApi endpoints, depending
 * on the method, with several request body types. Loading switches merges the server's switch
 * statuses with a list of switch configs parsed from a local JSON file, then filters that list by
 * page type and current merchant. It returns the visible items together with a service-fee flag.
 * Box details, menu categories and common switch check and save calls follow the same subscribe
 * pattern.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.google.gson.reflect.TypeToken
import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.FileUtils
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.main.model.RmsApi
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.setting.api.SettingApi
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingRepository {

    /**
     * Created once per repository and shared by every method except loadMenuCategories, which
     * fetches RmsApi on each call.
     */
    private val settingApi: SettingApi = ServiceFactory.getService(SettingApi::class.java)

    /**
     * 更新配置
     */
    fun updateStoreParams(
        to: StoreParamsUpdateRqBody,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        // observeOn after the async transform makes the callback run on the main thread, so it can
        // touch views directly.
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * This and the other numbered variants use the same pipeline and endpoint as
     * updateStoreParams; only the request body type differs.
     */
    fun updateStoreParams3(
        to: StoreParamsUpdateRqBody3,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams2(
        to: StoreParamsUpdateRqBody2,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams4(
        to: StoreParamsUpdateRqBody4,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * Posts to the secondary endpoint instead, as do updateStoreParamsSecondary1 and
     * updateStoreParamsSecondary2.
     */
    fun updateStoreParamsSecondary(
        to: StoreParamsUpdateRqBody,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParamsSecondary(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams1(
        to: StoreParamsUpdateRqBody1,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParamsSecondary1(
        to: StoreParamsUpdateRqBody1,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParamsSecondary(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParamsSecondary2(
        to: StoreParamsUpdateRqBody2,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParamsSecondary(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * The only method that uses the third update endpoint.
     */
    fun updateStoreParamsThird(
        to: StoreParamsUpdateRqBody,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParamsThird(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams5(
        to: StoreParamsUpdateRqBody5,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams6(
        to: StoreParamsUpdateRqBody6,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    fun updateStoreParams7(
        to: StoreParamsUpdateRqBody7,
        callback: NgBossCallback<NetBooleanResponse>,
    ) {
        settingApi.updateStoreParams(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * 加载开关
     */
    fun loadStoreSwitches(
        pageType: SettingPageType,
        fileName: String,
        callback: NgBossCallback<Pair<MutableList<StoreParamsSwitchVO>, Boolean>>,
    ) {
        // The map runs before observeOn, so building the list, including the file read, is not
        // moved onto the main thread by this chain.
        settingApi.getStoreSwitches()
            .compose(ResponseTransformer.asyncTransformer())
            .map { buildSwitchParams(fileName, pageType, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    private fun buildSwitchParams(
        fileName: String,
        pageType: SettingPageType,
        switchData: StoreParamsSwitchTO
    ): Pair<MutableList<StoreParamsSwitchVO>, Boolean> {
        // Indexes server entries by businessCode; a null code is stored under 0, and a later
        // duplicate code overwrites the earlier entry.
        val storeParamsResp = mutableMapOf<Int, StoreSwitchTO>()
        var validitySettingSwitchValue = false
        switchData.businessStatusTOs.forEach {
            storeParamsResp[it.businessCode ?: 0] = it
            // Captures the status of the entry with code 26 for applySwitch; a null status counts
            // as false, and if the code repeats, the last entry wins.
            if (it.businessCode == 26) {
                validitySettingSwitchValue = it.status == true
            }
        }

        val hasBusinessMode = hasBusinessMode(storeParamsResp)

        // The anonymous TypeToken subclass keeps the generic element type, so the JSON is parsed
        // into StoreParamsSwitchVO items rather than untyped maps.
        val typeToken = object : TypeToken<MutableList<StoreParamsSwitchVO>>() {}.type
        // If parsing yields null, the list is empty and the result holds no items.
        val paramsSwitchVoList = JsonUtils2.fromJson(FileUtils.readFile(fileName), typeToken) as MutableList<StoreParamsSwitchVO>?
            ?: mutableListOf()
        // Each config from the file is kept only when the server sent an entry with the same
        // businessCode; output order follows the file.
        val storeParamsSwitchList =
            paramsSwitchVoList.mapNotNull { configKey ->
                val storeData = storeParamsResp[configKey.businessCode]
                val itemShowCondition = isItemVisible(pageType, configKey.businessCode, hasBusinessMode)
                when {
                    storeData != null && itemShowCondition -> applySwitch(configKey, validitySettingSwitchValue, storeData)
                    // Even when it is not visible by the general rules, the validity mode switch
                    // is still kept on the MANAGE page. This happens only if the server also
                    // returned a VALIDITY_SETTING entry, whose status (null meaning false) then
                    // sets showItem. Without that entry, run yields null and mapNotNull drops the
                    // item.
                    storeData != null && storeData.businessCode == ConfigKey.VALIDITY_MODE_SWITCH.code && pageType == SettingPageType.MANAGE ->
                        storeParamsResp[ConfigKey.VALIDITY_SETTING.code]?.run {
                            applySwitch(configKey, validitySettingSwitchValue, storeData).apply {
                                this.showItem = this@run.status ?: false
                            }
                        }
                    else -> null
                }
            }

        // Computed from the same server map and business mode flag, independently of which items
        // were kept.
        val shouldShowServiceFee: Boolean = shouldApplyServiceFee(storeParamsResp, hasBusinessMode)
        return Pair(storeParamsSwitchList.toMutableList(), shouldShowServiceFee)
    }

    private fun applySwitch(
        configKey: StoreParamsSwitchVO,
        validitySettingSwitchValue: Boolean,
        storeData: StoreSwitchTO
    ): StoreParamsSwitchVO {
        // Mutates and returns the parsed config object itself rather than a copy. Only the item
        // with businessCode 25 gets adjustOrderNoSwitch, set from the code-26 status.
        return configKey.apply {
            this.to = storeData
            if (businessCode == 25) {
                adjustOrderNoSwitch = validitySettingSwitchValue
            }
        }
    }

    /**
     * True only if the USE_SERVICE_FEE entry exists with status true and no table business mode is
     * set; a missing entry gives false.
     */
    private fun shouldApplyServiceFee(
        storeParamsResp: Map<Int, StoreSwitchTO>,
        hasBusinessMode: Boolean
    ): Boolean =
        storeParamsResp[ConfigKey.USE_SERVICE_FEE.code]?.status == true && !hasBusinessMode

    private fun isItemVisible(
        pageType: SettingPageType,
        itemBusinessCode: Int,
        hasBusinessMode: Boolean
    ): Boolean {
        // On BUSINESS pages an item shows if any one rule holds. The first is a single-POI
        // merchant with a single-POI item, and the second is an HQ merchant with an HQ item. The
        // third is a retail item (codes 10 and 15 are included directly), whatever the merchant. A
        // null current merchant makes the first two rules false.
        return if (pageType == SettingPageType.BUSINESS) {
            val isSinglePoi = RuntimeEnv.getInstance().currentMerchant?.isSinglePoi == true
                && ConfigKey.isSinglePoiItem(itemBusinessCode, hasBusinessMode)
            val isHQ = RuntimeEnv.getInstance().currentMerchant?.isHQ == true
                && ConfigKey.isHqItem(itemBusinessCode)
            val isRetail = itemBusinessCode == 10
                    || itemBusinessCode == 15
                    || ConfigKey.isRetailItem(itemBusinessCode)
            when {
                isHQ || isSinglePoi || isRetail -> true
                else -> false
            }
        } else {
            // On any other page, code 10 and single-POI business mode items show only for
            // single-POI merchants. For example, code 10 under an HQ merchant gives false.
            val isSinglePoiBusinessMode =
                itemBusinessCode == 10 || ConfigKey.isSinglePoiBusinessModeItem(itemBusinessCode, hasBusinessMode)
            if (isSinglePoiBusinessMode) {
                val isSinglePoi = RuntimeEnv.getInstance().currentMerchant?.isSinglePoi == true
                isSinglePoi
            } else {
                val isGroupHq = ConfigKey.isGroupHqItem(itemBusinessCode, hasBusinessMode)

                // Group HQ items are checked before the hidden list, so an item in both lists is
                // shown; anything else not hidden is shown.
                when {
                    isGroupHq -> true
                    ConfigKey.isHiddenItem(itemBusinessCode) -> false
                    else -> true
                }
            }
        }
    }

    /**
     * True only when the business modes entry exists, its type equals SINGLE.value (2), and its
     * value matches the TABLE_DIRECT or TABLE service mode code; a missing entry gives false.
     */
    private fun hasBusinessMode(businessMode: Map<Int, StoreSwitchTO>): Boolean =
        businessMode[ConfigKey.BUSINESS_MODES_SETTING.code]?.let { mode ->
            mode.type == SettingInputType.SINGLE.value
                && (mode.value == ServiceMode.TABLE_DIRECT.code || mode.value == ServiceMode.TABLE.code)
        } ?: false

    /**
     * 加载盒子信息
     */
    fun loadBoxDetails(callback: NgBossCallback<MutableList<StoreBoxDetailTO>>) {
        // Passes a fixed argument, 1796, to the box details request.
        settingApi.getBoxDetails(1796)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * 加载应用菜单分类
     */
    fun loadMenuCategories(callback: NgBossCallback<MutableList<MenuCategoryTO>>) {
        // Fetches the app menu with a fixed argument, 6, then reduces the response to its category
        // list before delivery.
        ServiceFactory.getService(RmsApi::class.java).getAppMenu(6)
            .compose(ResponseTransformer.asyncTransformer())
            .map { extractMenuCategories(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    private fun extractMenuCategories(it: AppMenuCategoryDataTO): MutableList<MenuCategoryTO> {
        // A null menu data object or a null category list both become an empty mutable list, so
        // this step never hands null to the callback.
        return it.adminAppMenuDataTO?.adminAppMenuCategoryTOs ?: mutableListOf()
    }

    /**
     * 校验公共开关
     */
    fun checkCommonSwitch(to: CheckCommonRqBody, callback: NgBossCallback<SwitchUpdateCommonResp>) {
        // Returns the server's check result for the common switch change in the request body.
        settingApi.checkCommonSwitch(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }

    /**
     * 保存公共开关
     */
    fun saveCommonSwitch(to: SaveSwitchCommonRqBody, callback: NgBossCallback<Any>) {
        // The response body is typed Any, so callers get no typed result from a save.
        settingApi.saveCommonSwitch(to)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
