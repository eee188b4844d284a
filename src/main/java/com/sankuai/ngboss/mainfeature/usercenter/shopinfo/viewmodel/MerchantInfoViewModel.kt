/*
 * Holds the state of a merchant info screen. It loads the shop's business record and keeps its
 * clearing time, saves edited opening hours and clearing time back, loads clearing-time tips,
 * checks one permission and reloads the current merchant. Each request goes through one of three
 * repositories with a callback, and each callback writes its result to a MutableLiveData field, a
 * plain property or a toast instead of returning it. saveClearingTime depends on loadShopBusiness
 * having delivered a record to shopBusiness. isClearingTimeChanged and loadBusinessTipByType read
 * the clearingTime that loadShopBusiness sets.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import android.util.Pair
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantOrgType
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.mainfeature.main.choosestore.model.StoreRepository
import com.sankuai.ngboss.mainfeature.main.model.MainRepository
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionTO
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp
import com.sankuai.ngboss.mainfeature.main.usercenter.shopinfo.model.ShopInfoModel
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BasicInfoTO
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopTimeHelper

class MerchantInfoViewModel : StateViewModel() {

    private val shopInfoRepo: ShopInfoModel = ShopInfoModel()
    private val permissionRepo: MainRepository = MainRepository()
    private val storeChooseRepo: StoreRepository = StoreRepository()
    val saveSuccess: o<Boolean> = o()
    val switchResult: o<Boolean> = o()
    val shopBusiness: o<ShopBusinessTO> = o<ShopBusinessTO>()
    val headerTip: o<BussinessTipTO> = o()
    val footerTip: o<BussinessTipTO> = o()
    val listData: o<List<Any>> = EmptyListLiveData()
    /**
     * Set only by PermissionCallback. It stays false until that reply arrives, and on any error.
     */
    var hasPermission: Boolean = false
    /**
     * Fallback used when the loaded record has no clearing time string.
     */
    val defaultClearingTime: String = "00:00:00"

    /**
     * Number of pieces a valid opening-hours string must split into: a start and an end.
     */
    private val timeParts: Int = 2
    var clearingTime: String = ""
    /**
     * Snapshot of the loaded clearing time that isClearingTimeChanged compares clearingTime
     * against. Only loadShopBusiness sets it.
     */
    var originalClearingTime: String = ""

    /**
     * Read once at construction; a missing current merchant or a null logo gives an empty string.
     */
    var logoUrl : String = RuntimeEnv.instance().currentMerchant?.logo ?: ""
    fun loadShopBusiness(id: Long) {
        shopInfoRepo.loadShopBusinessExtra(id, object : NgBossCallback<ShopBusinessTO>(null) {
            override fun onSuccess(data: ShopBusinessTO) {
                // Both fields start out equal, so isClearingTimeChanged returns false until
                // clearingTime is changed.
                clearingTime = data.clearingTimeString ?: defaultClearingTime;
                originalClearingTime = data.clearingTimeString ?: defaultClearingTime;
                shopBusiness.b(data);
            }

            override fun onError(code: Int, msg: String) {
                // 忽略 toast错误信息
            }
        });
    }



    /**
     * The time argument feeds only the opening hours; the saved clearing time comes from the
     * clearingTime property. If shopBusiness holds no record yet, nothing is sent and a failure
     * toast is shown.
     */
    fun saveClearingTime(time: String?, merchantTO: MerchantTO) {
        val to = shopBusiness.b()
        if (to != null) {

            // For a chain store, hqPoiId is set to the current merchant's poiId before saving.
            if(RuntimeEnv.instance().currentMerchant?.isChainPoi == true) {
                to.hqPoiId = RuntimeEnv.instance().currentMerchant?.poiId
            }

            // opening hours are only updated when the time splits into start and end
            val parts = time?.let { ShopTimeHelper.splitTime(it) }
            if (parts != null) {
                if (parts.size == timeParts) {
                    val start = parts.first()
                    val end = parts.last()
                    if (to.openingHours == null) {
                        to.openingHours = BasicInfoTO()
                    }
                    // Seconds are appended, so parts "09:00" and "22:00" become "09:00:00" and
                    // "22:00:00".
                    to.openingHours?.startTime = "$start:00"
                    to.openingHours?.endTime = "$end:00"
                }
            }

            to?.apply {
                clearingTimeString = clearingTime
            }

            shopInfoRepo.saveShopInfo(to, merchantTO, SaveResultCallback())
        } else {
            showToast("保存失败，请重试")
        }
    }

    /**
     * The stored org type picks the endpoint: the headquarters code fetches headquarters detail,
     * and any other value fetches store detail.
     */
    fun loadMerchantScope() {
        if (PreferenceStore.instance().getInt("sp_org_type")== MerchantOrgType.HEADQUARTERS.code())
            loadHeadquartersMerchant() else loadPoiMerchant()
    }

    fun loadPermissionState() {
        permissionRepo.checkPermission(1648, PermissionCallback())
    }


    private fun loadPoiMerchant(){
        storeChooseRepo.fetchMerchantDetail(PoiCallback())
    }

    private fun loadHeadquartersMerchant() {
        storeChooseRepo.fetchHqMerchantDetail(HeadquartersCallback());
    }
    /**
     * A null detail counts as failure. Otherwise the runtime's current merchant is replaced before
     * switchResult is given true, so observers reacting to it find the new merchant in place.
     */
    private fun onSwitchSuccess(to: MerchantTO?) {
        if (to == null) {
            switchResult.b(false)
            return
        }
        RuntimeEnv.instance().currentMerchant = to
        switchResult.b(true)
    }

    private fun onSwitchFailure() {
        switchResult.b(false)
    }

    inner class SaveResultCallback : NgBossCallback<Pair<Boolean, Boolean>>(this@MerchantInfoViewModel) {
        override fun onSuccess(pair: Pair<Boolean, Boolean>?) {
            // A null pair or a null first value is routed to onError with an empty message, so the
            // toast shows the failure prefix followed by empty text.
            val saved: Boolean? = pair?.first
            if (saved != null) {
                saveSuccess.b(saved)
            } else {
                onError(200, "")
            }
        }

        override fun onError(code: Int, msg: String?) {
            showToast(if (msg == null) "保存失败" else "保存失败 ： " + msg)
        }
    }

    fun loadBusinessTipByType(poiId: Long) {
        val type = ShopTimeHelper.clearingTimeType(clearingTime)
        shopInfoRepo.loadClearingTimeTip(poiId, type, HeaderTipCallback())
    }

    /**
     * isHeader picks whether headerTip or footerTip receives the result. loadBusinessTipByType
     * instead asks for a tip matched to the current clearing time and only writes headerTip.
     */
    fun loadBusinessTip(poiId: Long, isHeader: Boolean) {
        shopInfoRepo.loadClearingTips(poiId, TipLoadCallback(isHeader))
    }

    /**
     * Both sides pass through normalize, so values that normalize maps to the same string count as
     * unchanged.
     */
    fun isClearingTimeChanged(): Boolean {
        return ShopTimeHelper.normalize(originalClearingTime) != ShopTimeHelper.normalize(clearingTime)
    }

    inner class TipLoadCallback(private val isHeader: Boolean) :
        NgBossCallback<BussinessTipTO?>(this@MerchantInfoViewModel) {
        override fun onSuccess(to: BussinessTipTO?) {
            if (to != null) {
                if (isHeader) {
                    headerTip.b(to)
                } else {
                    footerTip.b(to)
                }
            } else {
                onError(200, "请求失败")
            }
        }

        /**
         * On failure footerTip is given null, while headerTip keeps its last value; both cases
         * show the message as a toast.
         */
        override fun onError(code: Int, msg: String?) {
            if (!isHeader) {
                footerTip.b(null)
            }
            showToast(msg)
        }
    }

    inner class PermissionCallback : NgBossCallback<PermissionsResp>(this@MerchantInfoViewModel) {
            override fun onSuccess(data: PermissionsResp) {
                // The same permission id is looked up as a string key. A missing entry or a null
                // authResult counts as no permission.
                hasPermission =
                    (data.result.authResultMap.get("1648") as PermissionTO?)?.authResult
                        ?: false

            }

            override fun onError(code: Int, msg: String?) {
                hasPermission = false;
            }
        }

    inner class HeaderTipCallback : NgBossCallback<BussinessTipTO?>(this@MerchantInfoViewModel) {
            override fun onSuccess(to: BussinessTipTO?) {
                if (to != null) {
                    headerTip.b(to)
                } else {
                    onError(200, "请求失败")
                }
            }

            override fun onError(code: Int, msg: String?) {
                showToast(msg)
            }
        }

      inner class PoiCallback : NgBossCallback<MerchantTO>(this@MerchantInfoViewModel) {

        override fun onSuccess(to: MerchantTO?) {
            // orgType is stamped according to which endpoint answered, before the merchant is
            // installed.
            to?.orgType = MerchantOrgType.POI.code();
            onSwitchSuccess(to)
        }

        override fun onError(code: Int, msg: String?) {
            onSwitchFailure()
        }
    }

     inner class HeadquartersCallback : NgBossCallback<MerchantTO>(this@MerchantInfoViewModel){

        override fun onSuccess(to: MerchantTO?) {
            // Same flow as PoiCallback, but stamping the headquarters code.
            to?.orgType = MerchantOrgType.HEADQUARTERS.code();
            onSwitchSuccess(to)
        }

        override fun onError(code: Int, msg: String?) {
            onSwitchFailure()
        }

    }

    // starts out holding an empty list
    class EmptyListLiveData : o<List<Any>>() {
        /**
         * Each instance gets its own new ArrayList, so instances share no list.
         */
        init {
            b(ArrayList<Any>())
        }
    }

}
