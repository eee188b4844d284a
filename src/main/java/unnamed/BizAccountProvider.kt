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
}
