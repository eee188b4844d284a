/*
 * For APIs without parameters: parseParams ignores args entirely and returns Unit.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.Args
import com.sankuai.ng.business.common.mrnbridge.api.base.ParamsAdapter

object UnitParamsAdapter : ParamsAdapter<Unit> {
    override fun parseParams(args: Args?) {
    }
}
