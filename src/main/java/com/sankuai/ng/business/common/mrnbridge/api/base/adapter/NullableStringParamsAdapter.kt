/*
 * Passes the raw params string through unchanged, returning null when args or its params is null.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter

/**
 * 可nullable的字符串适配器
 */
object NullableStringParamsAdapter : ParamsAdapter<String?> {
    override fun parseParams(args: Args?): String? {
        return args?.params
    }
}
