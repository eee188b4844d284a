/*
 * Holds the text and link for a banner notice. needHost reports whether the link's query asks for
 * the host by setting needHost to 1.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.net.Uri

open class BannerNoticeVO(var title:String? = null, var content: String? = null, var urlTitle: String? = null, var url: String? = null, var adId: Int? = null) {
    fun needHost():Boolean {
        if (url.isNullOrEmpty()) return false
        // A link without a query, or an empty one, means no host is needed.
        val query = Uri.parse(url).query ?: return false
        val map = query.split("&").map {
            val index = it.indexOf("=")
            val pair = if (index > -1) {
                // Only the first "=" splits a pair, so "k=a=b" maps k to "a=b"; a bare "k" maps to
                // "".
                it.substring(0, index) to it.substring(index + 1)
            } else {
                it to ""
            }
            pair
        }.toMap()
        return map[MARKET_TARGET] == "1"
    }

    companion object {
        private const val MARKET_TARGET = "needHost"
    }
}
