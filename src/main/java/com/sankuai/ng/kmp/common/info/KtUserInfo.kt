/*
 * Holds a logged-in user's device, store, account, version and organization details as a
 * serializable record, and encodes it to JSON through the shared json instance from KtJsonUtil.
 */
package com.sankuai.ng.kmp.common.info

import com.sankuai.ng.kmp.common.logger.Logger
import com.sankuai.ng.kmp.common.utils.KtJsonUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * The serialization plugin generates the serializer; the four Boolean properties with defaults are
 * optional when decoding, and whether they are written depends on that instance's encodeDefaults
 * setting.
 */
@Serializable
data class KtUserInfo(

    /**
     * 设备id
     */
    val deviceId: Int,

    /**
     * 主pos的设备id
     */
    val masterPosDeviceId: String?,

    val poiId: Int,

    /**
     * 门店名称
     */
    val poiName: String?,

    /**
     * 是否为主pos
     */
    val isMasterPOS: Boolean = true,

    /**
     * CRM版本
     */
    val crmVersion: Int,

    /**
     * 每日盘存汇总服务器时间
     */
    val rotaDailyCalculateTime: Int,

    val merchantNo: String?,

    val accountId: Int,

    val loginToken: String?,

    val staffName: String?,
    val userName: String?,

    val avatar: String?,
    /**
     * 账号类型
     */
    val accountType: Int,

    val masterPosVersion: String?,

    val masterPosVersionCode: Int,

    val tenantId: Int,

    /**
     *  是否是业测
     */
    val businessTest: Boolean,

    /**
     *是否是总部pos
     */
    val isHQ: Boolean = false,

    /**
     * 是否是单店pos
     */
    val isSinglePoi: Boolean = false,

    /**
     * 是否是连锁店
     */
    val isChainPoi: Boolean = false,

    /**
     * 机构类型
     */
    val orgType: Int,

    /**
     * 机构id
     */
    val orgId: Int
){
    fun toJsonString(): String {
        val util = KtJsonUtil
        // Serialization failures are logged and yield an empty string
        val s: String? = try {
            // Field naming and formatting come from this shared configuration, not from this
            // class.
            val json = util.json
            json.encodeToString(this)
        } catch (e: Exception) {
            // Only Exception subclasses are caught; the full stack trace is logged at error level.
            Logger.e("KtJsonUtil", "toJson:" + e.stackTraceToString())
            null
        }
        // A successful encode of this object is never empty, so callers can test isEmpty() to
        // detect failure.
        return s ?: ""
    }
}
