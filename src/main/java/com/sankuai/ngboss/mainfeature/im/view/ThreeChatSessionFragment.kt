package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.xm.imui.session.entity.SessionParams
import unnamed.MerchantContext
import unnamed.OutgoingMessage
import unnamed.SessionKeys

/**
 * IM三方会话页面的会话主界面
 * */
class ThreeChatSessionFragment : ImSessionFragment() {
    private var chatInfo: IMThreeChatInfo? = null

    private fun applyChatInfo(info: IMThreeChatInfo) {
        setTitle(info.showTitle)
        setConsumeStatusTips(info.status)
        setMtBusinessInfoTO(info.orderInfo)
        val businessMessageLogic = businessMessageLogic
        if (businessMessageLogic != null) {
            businessMessageLogic.orderId
        } else {
            info.orderId
        }
        // The order id comes from the chat info only.
        setOrderId(info.orderId.toString())
        setInputFiledTips(info.inputFieldMsg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params: SessionParams? = com.sankuai.xm.imui.session.a.q(context).j()
        if (params?.f() != null) {
            // The cast assumes this key holds an IMThreeChatInfo on this screen.
            if (params.f().containsKey(SessionKeys.key()) && params.f().getSerializable(SessionKeys.key()) != null) {
                chatInfo = params.f().getSerializable(SessionKeys.key()) as IMThreeChatInfo
                chatInfo?.let { applyChatInfo(it) }
            }
        }
    }

    /**
     * Unlike the single chat, fields go in as a map with no state from earlier messages. Each send
     * rebuilds the map.
     */
    override fun onPrepareMessage(message: OutgoingMessage<*>?): Boolean {
        if (message == null) return false
        val hashMap = HashMap<String, Any?>()
        hashMap["order_id"] = getOrderId().toString()
        hashMap["im_role"] = "3"
        // Missing merchant info does not throw here. These values become the text "null".
        hashMap["poi_id"] = MerchantContext.instance().merchantInfo()?.mdcPoiId.toString()
        hashMap["role_logo_url"] = MerchantContext.instance().merchantInfo()?.pictureUrl.toString()
        hashMap["role_name"] = MerchantContext.instance().merchantInfo()?.poiName.toString()
        hashMap["deviceId"] = RuntimeEnv.instance().deviceUuid
        hashMap["role_phone_number"] = ""
        hashMap["source"] = "android"
        hashMap["saas_flag"] = "saas_boss_android"
        message.body().a(hashMap)
        return false
    }
}
