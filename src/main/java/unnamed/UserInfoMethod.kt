/*
 * Registers a synchronous bridge method named "getUserInfo" in module "default" that takes no
 * input and returns a KtUserInfo.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.info.KtUserInfo

val userInfoApi: BaseApiMethodSync<Unit, KtUserInfo> = BaseApiMethodSync.newInstance(
    name = "getUserInfo",
    moduleName = "default",
    paramsAdapter = defaultParamsAdapter(),
    resultAdapter = defaultResultAdapter(),
    handler = BaseApiMethodSyncHandler<Unit, KtUserInfo> {
        // This is read on every call, so callers get the user info current at call time, not at
        // registration.
        UserInfoSource.current
    }
)
