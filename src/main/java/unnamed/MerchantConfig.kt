package unnamed

import com.meituan.epassport.base.EPassportSdkManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * The logged-in account, read from the passport SDK.
 */
object MerchantConfig {

    /**
     * The account of the log-in; its bizAcctId is empty when nobody is logged in.
     */
    val bizAccount: BizAccount
        get() = BizAccount(EPassportSdkManager.getAccount()?.bizAcctId?.toString().orEmpty())

    /** Account id of the log-in, as text. */
    class BizAccount(val bizAcctId: String)

    /**
     * The merchant chosen for the log-in; its poi id is empty before a store is chosen.
     */
    fun getCurrentMerchant(): CurrentMerchant =
        CurrentMerchant(RuntimeEnv.getInstance().getCurrentMerchant()?.poiId?.toString().orEmpty())

    /** Store of the chosen merchant. */
    class CurrentMerchant(private val poiId: String) {

        /** Poi id of the store, as text. */
        fun getPoiId(): String = poiId
    }
}
