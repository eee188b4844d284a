/*
 * Extends the share library's base bean with two extra strings, exposed through getters:
 * knbContent, which the copy channel puts on the clipboard, and sceneToken.
 */
package com.sankuai.ngboss.share

import com.sankuai.android.share.bean.ShareBaseBean

class ShareBean(title: String = "",
                desc: String = "",
                url: String? = null,
                imgUrl: String? = null,
                extra: String? = null,
                private var knbContent: String = "",
                private val sceneToken: String = ""
) : ShareBaseBean(title, desc, url, imgUrl, extra) {

    fun getKnbContent(): String {
        return knbContent
    }

    fun getSceneToken(): String {
        return sceneToken
    }
}
