/*
 * Logs the enterprise account out and stores setup parameters. logout starts on the main thread
 * and reads the session token there. Only the logout flow's upstream runs on the IO dispatcher, so
 * both the error and success callbacks arrive on the main thread.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.rms.kmp.account.base.net.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object EnterpriseManager {
    private val TAG = "EnterpriseManager"
    interface LogoutCallback {
        fun onResult(result: Boolean)
        fun onError(error: ApiException)
    }

    fun logout(callback: LogoutCallback) {
        val api = EnterpriseApi()
        CoroutineScope(Dispatchers.Main).launch {
            val sessionToken = EnterprisePersistUtil.INSTANCE.getSessionToken()
            api.logout(
                sessionToken
            ).flowOn(Dispatchers.IO).catch { ex ->
                ELog.error(TAG, "logout failed", ex)
                // When the flow fails, the stored account is not cleared, and the failure is
                // mapped to an ApiException for the caller.
                callback.onError(ApiExceptionMapper.INSTANCE.toApiException(ex))
            }.collect {
                EnterprisePersistUtil.INSTANCE.clearAccount()
                callback.onResult(true)
            }
        }
    }

    fun setup(requiredParams: AppInfoProvider){
        ParamsManager.INSTANCE.setParams(requiredParams)
    }
}
