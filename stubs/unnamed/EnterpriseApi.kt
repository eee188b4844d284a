package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Stand-in for the enterprise (SSO) account service's session API (a sign-in service that is not
 * rebuilt; the back-end stand-in serves no enterprise accounts): every request is refused with a
 * KmpApiException, which the callers map to the message they show.
 */
class EnterpriseApi {

    /** Ends the enterprise session of sessionToken; refused here. */
    fun logout(sessionToken: String): Flow<Boolean> = flow {
        throw KmpApiException(-1, "暂不支持企业账号")
    }
}
