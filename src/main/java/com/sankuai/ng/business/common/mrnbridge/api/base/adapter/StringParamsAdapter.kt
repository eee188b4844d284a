/*
 * Returns the raw params string as is, and throws IllegalArgumentException when args or its params
 * is null.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter

object StringParamsAdapter : ParamsAdapter<String> {
    override fun parseParams(args: Args?): String {
        return args?.params ?: throw IllegalArgumentException("args is null")
    }
}
