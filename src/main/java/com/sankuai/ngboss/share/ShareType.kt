/*
 * Lists the kinds of content a share can carry: image, URL or text.
 */
package com.sankuai.ngboss.share

enum class ShareType {
    SHARE_IMAGE,
    SHARE_URL,
    SHARE_TEXT
}
