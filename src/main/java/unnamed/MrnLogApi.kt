/*
 * Defines the async bridge method log in module mrn. It writes a message from JS to Logger at a
 * level chosen by params.type, with the tag prefixed by MRNMsiLog|, and then reports success.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.mrn.bridge.common.common.LogParams

/**
 * MRN 日志接口
 *
 * 方法名: log, 模块: mrn
 * 按 LogParams.type 分级写入 Logger
 */
val logMethod: BaseApiMethodAsync<LogParams, Unit> = BaseApiMethodAsync.newInstance(
    "log",
    "mrn",
    defaultParamsAdapter<LogParams>(),
    defaultResultAdapter<Unit>(),
    BaseApiMethodAsyncHandler<LogParams, Unit> { params, callback ->
        when (params.type) {
            "info" -> Logger.i("MRNMsiLog|${params.tag}", params.message)
            "error" -> Logger.e("MRNMsiLog|${params.tag}", params.message)
            "verbose" -> Logger.d("MRNMsiLog|${params.tag}", params.message)
            "warning" -> Logger.w("MRNMsiLog|${params.tag}", params.message)
            "monitor" -> Logger.i("MRNMsiLog|${params.tag}", params.message)
            else -> Logger.d("MRNMsiLog|${params.tag}", params.message)
        }
        // Success is reported for every type. Unknown types fall back to debug level, like
        // verbose, and monitor logs at info level.
        callback.onSuccess(Unit)
    }
)
