package com.sankuai.ng.business.common.mrnbridge.api.base

import com.sankuai.ng.business.common.mrnbridge.api.Args

/**
 * 描述: 入参适配器，用于将[Args]转换为[P]
 */
interface ParamsAdapter<P> {
    /**
     * 将[Args.params]转换为[P]
     */
    fun parseParams(args: Args?): P
}
