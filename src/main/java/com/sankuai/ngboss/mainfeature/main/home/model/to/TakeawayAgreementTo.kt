/*
 * Holds one agreement record's identity, title, content, version and several URL fields, each of
 * them nullable.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class TakeawayAgreementTo(
    val id: Long?,
    val type: Int?,
    val title: String?,
    val content: String?,
    val url: String?,
    val version: String?,
    val publicUrl: String?,
    val privateUrl: String?,
    val extendInfo: String?,
    val background: String?
)
