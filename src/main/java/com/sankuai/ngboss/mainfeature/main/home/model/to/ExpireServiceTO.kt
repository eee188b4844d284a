/*
 * Holds one service's expiry record, with every field nullable and defaulting to null, and turns
 * its expireType into display text or an Element.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class ExpireServiceTO constructor(
    val serviceId: Long? = null,
    val serviceName: String? = null,
    val servicePackType: Int? = null,
    val serviceType: Int? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val expireBeforeRemindDays: Int? = null,
    val expireAfterRemindDays: Int? = null,
    val expireType: Int? = null,
    val operationText: String? = null,
    val link: LinkTO? = null,
) {
    companion object {
        /**
         * The two text methods compare expireType against these values. EXPIRING has no case
         * there, so it falls through to the empty-string branch, as does a null expireType.
         */
        val EXPIRING = 1
        val EXPIRED = 2

        // 关闭模式
        val CLOSED = 3
    }

    fun getExpireSubText(): String {
        return when (this.expireType) {
            EXPIRED -> {
                "您可继续查看历史数据。如需使用请联系销售人员购买"
            }

            CLOSED -> {
                "门店即将冻结并限制登录收银系统，请尽快导出您所需要的数据"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Covers the same cases as getExpireSubText, but starts with a store-status sentence.
     * isDiningStore only decides whether the longer guidance is added; for example, CLOSED with
     * false returns just the refund-complete sentence.
     */
    fun getExpireText(isDiningStore: Boolean): String {
        return when (this.expireType) {
            EXPIRED -> {
                if (isDiningStore) "当前店铺已到期，您可继续查看历史数据。如需使用请联系销售人员购买" else "当前店铺已到期"
            }

            CLOSED -> {
                if (isDiningStore) "当前店铺已退款完成 门店即将冻结并限制登录收银系统，请尽快导出您所需要的数据" else "当前店铺已退款完成"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * operationText and the link's url and text are copied in by position, so a null link makes
     * both link slots null. Every other argument is a fixed null or constant.
     */
    fun transformElement(): Element {
        return Element(
            null,
            this.operationText,
            null,
            null,
            this.link?.url,
            null,
            null,
            null,
            -1,
            -1,
            null,
            null,
            null,
            null,
            null,
            null,
            this.link?.text,
            null,
            2,
            2,
            2,
            -1,
        )
    }
}
