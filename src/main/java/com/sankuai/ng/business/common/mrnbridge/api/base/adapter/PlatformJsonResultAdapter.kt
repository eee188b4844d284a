/*
 * Turns any result into a JSON string with GsonUtils, serving as the JVM fallback result adapter.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter
import com.sankuai.ng.commonutils.GsonUtils

object PlatformJsonResultAdapter : ResultAdapter<Any?> {
    override fun convertResult(result: Any?): String {
        return GsonUtils.toJson(result)
    }
}
