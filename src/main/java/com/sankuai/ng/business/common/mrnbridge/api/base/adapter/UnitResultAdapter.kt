/*
 * For APIs without a result value: every Unit result converts to an empty string.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter

object UnitResultAdapter : ResultAdapter<Unit> {
    override fun convertResult(result: Unit): String {
        return ""
    }
}
