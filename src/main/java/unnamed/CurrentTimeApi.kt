/*
 * Declares a synchronous bridge method named getCurrentTime that takes no parameters and returns
 * TimeManager.getCurrentTime() as a string via toString, using the default parameter and result
 * adapters.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.utils.TimeManager

val currentTimeMethod = BaseApiMethodSync.newInstance(
    "getCurrentTime",
    "default",
    defaultParamsAdapter<Unit>(),
    defaultResultAdapter<String>(),
    BaseApiMethodSyncHandler { param: Unit ->
        TimeManager.getCurrentTime().toString()
    }
)
