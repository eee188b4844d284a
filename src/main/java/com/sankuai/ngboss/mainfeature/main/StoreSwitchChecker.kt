/*
 * Works out whether the store can be switched from the merchant total that a paged repository
 * query returns. fetchMerchantCount queries only when merchant info exists and switching is not
 * already allowed. The callback then stores the verdict in RuntimeEnv and signals changeLiveData
 * so observers re-read it.
 */
package com.sankuai.ngboss.mainfeature.main

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.main.choosestore.model.StoreRepository
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantsResp

/**
 * 查询商户数量，判断是否可切换门店，并通过changeLiveData通知
 */
object StoreSwitchChecker {

    /**
     * The repository is built on first use, not when the object loads.
     */
    private val modelLazy = lazy { StoreRepository() }
    private val model get() = modelLazy.value


    private val changeEvent = MutableLiveData<Any>()
    val changeLiveData: LiveData<Any> = changeEvent

    fun fetchMerchantCount() {
        if (!RuntimeEnv.getInstance().hasMerchantInfo()) {
            return
        }
        // Once switching is allowed, no further query is made from here.
        if (RuntimeEnv.getInstance().canSwitchStore()) {
            return
        }
        model.queryMerchantsPaged(
            1,
            1,
            null,
            null,
            poiMerchantNo,
            null,
            MerchantCountCallback()
        )
    }

    /**
     * Filters by the current merchant's number only when that merchant is a POI and an HQ merchant
     * number exists; otherwise it is null and no such filter is passed.
     */
    private val poiMerchantNo: Int?
        get() {
            val currentMerchant = RuntimeEnv.getInstance().currentMerchant
            val hqMerchantNo = RuntimeEnv.getInstance().hqMerchantNo

            val currentIsPOI = currentMerchant != null && currentMerchant.isPoi

            return if (currentIsPOI && !StringUtils.isEmpty(hqMerchantNo)) {
                currentMerchant?.merchantNo?.toInt()
            } else {
                null
            }
        }

    class MerchantCountCallback : NgBossCallback<MerchantsResp>() {
        override fun onSuccess(resp: MerchantsResp?) {
            val merchantCount = resp?.merchantCount ?: 0
            // Exactly one merchant blocks switching: a count of 1 gives false, while 0 (also from
            // a null reply) or 3 gives true.
            val canSwitch = merchantCount != 1
            RuntimeEnv.getInstance().setCanSwitchStore(canSwitch)
            changeEvent.value = Any()
        }

        override fun onFailure(code: Int, message: String?) {
            // 暂无处理
        }
    }
}
