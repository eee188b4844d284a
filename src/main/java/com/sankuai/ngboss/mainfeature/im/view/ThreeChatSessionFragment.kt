/*
 * Sets up a three-party chat session screen: onCreate reads an IMThreeChatInfo from the session
 * params into the base fragment's title, chat type, order info and input hint, and keeps its order
 * id as text. onPrepareMsg then replaces the outgoing message extension with a JSON map of that
 * order id, role 3, current business info and device id.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.ImChatInfoConfig
import com.sankuai.ngboss.mainfeature.im.model.to.BusinessInfoHolder
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.xm.imui.session.entity.SessionParams
import com.sankuai.xm.imui.session.entity.MessageEntity

/**
 * IM三方会话页面的会话主界面
 * */
class ThreeChatSessionFragment : ImSessionFragment() {
    private var chatInfo: IMThreeChatInfo? = null
    /**
     * Set only by applyChatInfo and read only when building the order_id entry.
     */
    private var orderId: String? = null

    private fun applyChatInfo(info: IMThreeChatInfo) {
        title = info.showTitle
        chatType = info.status
        orderInfo = info.orderInfo
        orderId = info.orderId.toString()
        inputTips = info.inputFieldMsg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params: SessionParams? = SessionParams.getSessionParams(context)
        if (params?.extraParam != null) {
            // The key must be present with a non-null value before the cast; otherwise chatInfo
            // stays null and nothing is applied.
            if (params.extraParam.containsKey(ImChatInfoConfig.chatInfoName) && params.extraParam.getSerializable(ImChatInfoConfig.chatInfoName) != null) {
                chatInfo = params.extraParam.getSerializable(ImChatInfoConfig.chatInfoName) as IMThreeChatInfo
                chatInfo?.let { applyChatInfo(it) }
            }
        }
    }

    /**
     * A new map is built on each call, so earlier extension content is replaced, not merged;
     * role_phone_number is always sent empty and the method always returns false for non-null
     * input.
     */
    override fun onPrepareMsg(entity: MessageEntity<*>?): Boolean {
        if (entity == null) return false
        val hashMap = HashMap<String, Any?>()
        hashMap["order_id"] = orderId.toString()
        hashMap["im_role"] = "3"
        hashMap["poi_id"] = BusinessInfoHolder.getInstance().businessInfo?.mdcPoiId.toString()
        hashMap["role_logo_url"] = BusinessInfoHolder.getInstance().businessInfo?.pictureUrl.toString()
        hashMap["role_name"] = BusinessInfoHolder.getInstance().businessInfo?.poiName.toString()
        hashMap["deviceId"] = RuntimeEnv.getInstance().deviceUuid
        hashMap["role_phone_number"] = ""
        hashMap["source"] = "android"
        hashMap["saas_flag"] = "saas_boss_android"
        entity.rawMsg.setExtension(Gson().toJson(hashMap))
        return false
    }
}
