/*
 * Holds process-wide session and environment state in one lazily created instance. Several values
 * keep a PreferenceStore copy that getters fall back to when memory is empty or null. The setters
 * for user, token, merchant and tenant also forward the value to c.a(). Only a merchant matching
 * the stored merchant number becomes current, and replacing a different one posts
 * MerchantChangeEvent.
 */
package com.sankuai.ngboss.baselibrary.runtime

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader
import com.sankuai.ng.common.info.c
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.runtime.model.event.MerchantChangeEvent
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.StorageUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import org.greenrobot.eventbus.EventBus

class RuntimeEnv {
  companion object {
    const val APP_CODE = 47

    const val BRAND = "EXAMPLECORP"

    @Volatile
    private var instance: RuntimeEnv? = null

    @JvmStatic
    fun ins(): RuntimeEnv {
      // The volatile field lets reads skip the lock once the instance exists, and the second check
      // inside synchronized stops two threads from each creating one.
      return instance ?: synchronized(this) {
        instance ?: RuntimeEnv().also { instance = it }
      }
    }
  }

  lateinit var context: Context

  val channel: String by lazy {
    WalleChannelReader.getChannel(ApplicationHolder.getApplication()) ?: "examplecorp"
  }

  val deviceUuid: String
    get() = UuidGetter.getUuid()

  var versionCode: String = ""
  var versionName: String = ""

  val wxAppId: String by
    lazy {
      // Falls back to the application when context was never set, because reading an uninitialized
      // lateinit would throw.
      val ctx: Context? = if (this::context.isInitialized) context else ApplicationHolder.getApplication()
      val appInfo =
        ctx?.packageManager?.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
      appInfo?.metaData?.getString("weixin_key", "") ?: ""
    }

  var model: String = ""

  var userId = 0
    set(value) {
      field = value
      c.a().b(value)
    }

  private var mCurrentMerchantTO: MerchantTO? = null

  fun getCurrentMerchant(): MerchantTO? = mCurrentMerchantTO

  // 只接受与当前商户号一致的商户，商户变化时发送事件
  fun setCurrentMerchant(merchant: MerchantTO) {
    // The comparison uses the in-memory merchantNo field, without the preference fallback that
    // getMerchantNo applies.
    if (merchantNo != merchant.merchantNo) {
      return
    }

    updateUserCenter(merchant)

    val oldValue = mCurrentMerchantTO
    // No event fires for the first merchant or when an equal one is set again; only replacing a
    // different merchant posts it.
    if (oldValue != null && oldValue != merchant) {
      mCurrentMerchantTO = merchant
      EventBus.getDefault().d(MerchantChangeEvent())
    } else {
      mCurrentMerchantTO = merchant
    }
  }

  /** 总部商户号 */
  private var hqMerchantNo: String? = null

  fun getHqMerchantNo(): String? {
    return hqMerchantNo ?: PreferenceStore.getInstance().getString("sp_poi_hq_merchant_no")
  }

  fun setHqMerchantNo(hqMerchantNo: String?) {
    this.hqMerchantNo = hqMerchantNo
    PreferenceStore.getInstance().put("sp_poi_hq_merchant_no", hqMerchantNo)
  }

  fun resetHqMerchant() {
    // This clears only the memory copy, so getHqMerchantNo still returns the value saved in
    // preferences.
    hqMerchantNo = null
  }

  var loginToken: String = ""
    set(value) {
      field = value
      c.a().d(value)
    }

  val ngBossCache: String
    get() = "${StorageUtils.getStoragePath()}/examplecorp/ngboss/cache"

  private var merchantNo: String = ""

  fun getMerchantNo(): String {
    if (StringUtils.isEmpty(merchantNo)) {
      // The number is loaded from the "login_info" store whenever it is read while empty.
      merchantNo = PreferenceStore.getInstance("login_info").getString("sp_merchant_no", "")
    }
    return merchantNo
  }

  fun setMerchantNo(merchantNo: String) {
    this.merchantNo = merchantNo
    c.a().c(merchantNo)
    PreferenceStore.getInstance("login_info").put("sp_merchant_no", merchantNo)
  }

  private fun updateUserCenter(merchant: MerchantTO?) {
    c.a().a(merchant?.poiId?.toInt() ?: 0)
    c.a().c(merchant?.merchantNo)
    c.a().c(merchant?.tenantId?.toInt() ?: 0)
    c.a().b(merchant?.merchantName ?: "")
  }

  var tenantId: String? = null
    get() = field ?: PreferenceStore.getInstance().getString("tenant_id")
    set(value) {
      field = value
      if (!TextUtils.isEmpty(value)) {
        // A non-numeric value throws NumberFormatException after the field is set but before it is
        // saved. An empty value skips the forward but is still stored.
        c.a().c(Integer.parseInt(value!!))
      }
      PreferenceStore.getInstance().put("tenant_id", value)
    }

  var host: String = ""
  var swimLane: String = ""
  var envCode: Int = 1

  var bizH5Host: String = ""

  var isRelease = false
  var isOnline = false

  var isNewMerchant = false

  var onFront = false

  fun logout() {
    loginToken = ""
    setMerchantNo("")
    // An empty string is stored rather than null, so the getter returns "" instead of falling back
    // to preferences.
    tenantId = ""
    mCurrentMerchantTO = null
  }

  fun canSwitchStore(): Boolean {
    return PreferenceStore.getInstance().getBoolean("sp_can_choose_store")
  }

  fun setCanSwitchStore(value: Boolean) {
    PreferenceStore.getInstance().put("sp_can_choose_store", value)
  }

  var hasRoleChanged: Boolean = false

  var hasStoreChanged: Boolean = false

  var dishMenuIsMainActIn: Boolean = false

  val isLoginSuccess: Boolean
    get() {
      // getMerchantNo may load the number from preferences, so a number found only there still
      // counts.
      return loginToken.isNotEmpty() && getMerchantNo().isNotEmpty()
    }

  fun hasMerchantInfo(): Boolean {
    return isLoginSuccess && getCurrentMerchant() != null
  }

  var epAppKey: String? = null
}
