/*
 * A mutable payload whose fields are all nullable. hasNullParam is true when payType or totalFee
 * is null.
 */
package com.sankuai.ngboss.app.push

data class TtsTO(var payType: Int?, var totalFee: Int?, var title: String?, var content: String?, var url: String?, var timeStamp: Long?, var tradeNo: String?) {
    fun hasNullParam(): Boolean {
        return payType == null || totalFee == null
    }
}
