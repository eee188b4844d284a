package unnamed

import com.meituan.epassport.base.EPassportSdkManager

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
}
