/*
 * Chooses which URL a web view should load: it derives an A/B-test variant of the given URL by
 * inserting the client id before ".html", looks that variant up in the offline package center, and
 * returns the variant only when an offline resource exists for it. Otherwise the original URL
 * comes back unchanged. resolveUrl runs the two private helpers in that order, and no state is
 * kept between calls.
 */
package com.sankuai.ngboss

import android.net.Uri
import com.dianping.titans.offline.OfflineCenter
import com.sankuai.ngboss.baselibrary.abtest.AbTestManager
import com.sankuai.titans.UriKit

/**
 * 离线包 URL 补取工具：
 * 1. 拓展 url，检测离线化资源
 * 2. 当存在离线包资源时，返回拓展后的 url 供 webview 加载。反之返回原始 url 加载。
 */
object OfflineUrlResolver {

    /**
     * 补取离线包 url，当存在离线包资源时，返回拓展 url，否则返回原始 url
     */
    fun resolveUrl(url: String?): String? {
        // A null url stays null through both helpers, so resolveUrl(null) returns null.
        val suffixUrl = appendAbTestSuffix(url)
        return if (hasOfflineResource(suffixUrl)) {
            suffixUrl
        } else {
            url
        }
    }

    /**
     * 拓展 url 为 abTest 化，生成 xxxx-abTestId.html 形式的 url
     */
    private fun appendAbTestSuffix(url: String?): String? {
        return url?.let {
            // A null client id means no variant, and the elvis below returns the original URL.
            AbTestManager.getInstance().clientId?.let { abTestId ->
                if (it.contains(".html")) {
                    // Example with id "7": "a/b.html?x=1" splits into ["a/b", "?x=1"] and becomes
                    // "a/b-7.html?x=1", while "a/b.html" splits into ["a/b", ""] and becomes
                    // "a/b-7.html". A URL with two or more ".html" gives three or more parts and
                    // is returned unchanged.
                    val strings = it.split(".html")
                    if (strings.size == 2) {
                        "${strings.first()}-${abTestId}.html${strings.last()}"
                    } else if (strings.size == 1) {
                        "${strings.first()}-${abTestId}.html"
                    } else {
                        url
                    }
                } else {
                    url
                }
            } ?: url
        }
    }

    /**
     * 检查 url 是否存在离线包资源
     */
    private fun hasOfflineResource(url: String?): Boolean {
        url?.let {
            // The lookup key is the parsed URI passed through UriKit.pureBasicURLString, and a
            // non-null resource counts as available offline.
            val offlineResouce = OfflineCenter.getInstance()
                .getOfflineResouce(UriKit.pureBasicURLString(Uri.parse(it)))
            if (offlineResouce != null) {
                return true
            }
        }
        return false
    }
}
