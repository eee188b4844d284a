/*
 * Pairs each push business with its string code, which getBusinessType returns. MTRA_PHONE_PUSH
 * gives "2203".
 */
package com.sankuai.ngboss.app.push

enum class PushBusinessType(private val businessType: String) {

    /**
     * 语音播报
     */
    PAY_VOICE_PUSH("1501"),


    /**
     * 手机债邀请
     */
    MTRA_PHONE_PUSH("2203"),


    /**
     * 接单提醒
     */
    ACCEPT_ORDER_REMIND("1502");


    fun getBusinessType(): String {
        return businessType
    }

}
