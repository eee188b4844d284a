package unnamed

import com.meituan.epassport.base.EPassportSdkManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 切换门店时刷新登录 token。
 */
object MerchantTokenHelper {

    /**
     * Takes the log-in token from the log-in SDK (which renews it when it is due) into RuntimeEnv,
     * then runs onDone. An empty token leaves RuntimeEnv's as it is.
     */
    fun refresh(onDone: () -> Unit) {
        val token = EPassportSdkManager.getToken()
        if (!token.isNullOrEmpty()) {
            RuntimeEnv.getInstance().setLoginToken(token)
        }
        onDone()
    }
}
