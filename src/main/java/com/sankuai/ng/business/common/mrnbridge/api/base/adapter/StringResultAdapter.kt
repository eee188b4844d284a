/*
 * Returns a String result unchanged as its converted output, with no JSON quoting.
 */
package com.sankuai.ng.business.common.mrnbridge.api.base.adapter

import com.sankuai.ng.business.common.mrnbridge.api.base.ResultAdapter

object StringResultAdapter : ResultAdapter<String> {
    override fun convertResult(result: String): String {
        return result
    }
}
