package unnamed

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * The signed-in business account that per-store and per-user keys are built from.
 */
object BizAccountProvider {

    /**
     * The account: [bizId] is the current organisation (store or merchant) id, empty when none is
     * chosen; [userId] is the signed-in user's id.
     */
    class Account(val bizId: String, val userId: Long)

    /** Reads the account from the runtime environment. */
    val account: Account
        get() {
            val env = RuntimeEnv.ins()
            return Account(env.orgId?.toString() ?: "", env.userId.toLong())
        }

    /**
     * The signed-in user's store context, read from the runtime environment; [PoiContext.getPoiId] is the
     * current organisation id. The tree keeps no time for it: this build passes 0 as its timestamp.
     */
    val userInfo: PoiContext
        get() {
            val env = RuntimeEnv.ins()
            return PoiContext(0L, BizAccountSource.getUserName() ?: "", env.merchantNo, env.tenantId ?: "",
                env.orgId?.toString() ?: "", env.currentMerchant?.merchantName ?: "")
        }
}
