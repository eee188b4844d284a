/*
 * Sets up a single-chat session screen from an IMSingleChatInfo found in the session params, then
 * keeps customer details (user id, avatar, cts, favorite flag, order count) in step with message
 * extensions, and writes them into messages passed to onPrepareMessage. Data comes in three ways:
 * onCreate applies the launch chat info, loadLatestMessages fills fields from its two query
 * callbacks, and the listener callbacks B and u feed extractExtensionFromMessages.
 * onPrepareMessage then merges these fields, the previous message's orderDaySeq and current
 * merchant and device data into a JSON extension. The listener registered in onCreateView is
 * removed in onDestroyView with the same code and instance.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.model.Extension
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.imui.session.entity.SessionParams
import unnamed.IMSdk
import unnamed.MessageBody
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem
import unnamed.MerchantContext
import unnamed.OutgoingMessage
import unnamed.ResultCallback
import unnamed.SessionHelper
import unnamed.SessionKeys
import unnamed.SystemMessage

/**
 * app端IM单聊页面的会话主界面
 * */
class SingleChatSessionFragment : ImSessionFragment(), IMClient.r {
    private var chatInfo: IMSingleChatInfo? = null
    private var userId: String? = null
    private var avatarUrl: String? = null
    /**
     * Stays 0 until an extension is read; extractExtensionFromMessages also resets it to 0 when
     * the parsed extension is null.
     */
    private var cts: Long = 0
    private var favoritePoi: String? = null
    private var poiOrderCount: String? = null
    /**
     * Source of the orderDaySeq copied in onPrepareMessage, written by
     * extractExtensionFromMessages and by the two-message query success path.
     */
    private var lastIMMessage: MessageBody? = null

    companion object {
        private const val LX_TAG = "IM_SingleChatFragment"
    }

    /**
     * Walks from the end of the list backwards, takes the first non-system message as
     * lastIMMessage, copies cts, favorite flag and order count from its extension, then stops; for
     * [A, B, system] the system item is skipped and B is used. Unlike applyIMMessage it leaves
     * userId and avatarUrl alone.
     */
    private fun extractExtensionFromMessages(messages: List<MessageItem>?) {
        if (messages.isNullOrEmpty()) {
            return
        }
        // 倒序遍历messages
        for (index in (messages.size - 1) downTo 0) {
            val itemMessages = messages[index]
            // 如果是系统消息，则跳过
            if (itemMessages.body() is SystemMessage) {
                continue
            }
            lastIMMessage = itemMessages.body()
            lastIMMessage?.let {
                val extensionStr = it.extension
                if (extensionStr != null) {
                    val extensionBean = Gson().fromJson(extensionStr, Extension::class.java)
                    // A JSON null extension parses to null, so cts becomes 0 and the two other
                    // fields become null.
                    cts = extensionBean?.cts ?: 0
                    favoritePoi = extensionBean?.is_favorite_poi
                    poiOrderCount = extensionBean?.poi_order_count
                }
            }
            // Leaving after the first non-system message means only the newest one counts, even
            // when its extension is null.
            break
        }
    }

    // 从IM 拉取最近消息
    private fun loadLatestMessages() {
        // One session id is read once and shared by both queries below.
        val sessionId = SessionHelper.session().currentSessionId()
        // 拉取最近一次对话
        IMSdk.manager().client().H0(sessionId, object : IMClient.s<MessageItem> {
            // A non-null body updates user, order, avatar and customer fields through
            // applyIMMessage; a null item or body only logs.
            override fun a(messageItem: MessageItem?) {
                val messageBody = messageItem?.body()
                if (messageBody != null) {
                    applyIMMessage(messageBody)
                } else {
                    ELog.info(LX_TAG, "initLastIMMessage getSession is null")
                }
            }
        })
        // 拉取最近两次的对话
        IMSdk.manager().client().h1(sessionId, 2, 2, 0,
            object : ResultCallback<Array<MessageBody>> {
                override fun onSuccess(imMessages: Array<MessageBody>?) {
                    // Only a result of exactly two messages is accepted, and index 0 becomes
                    // lastIMMessage; any other count or a failure leaves the previous value.
                    if (imMessages != null && imMessages.size == 2) {
                        lastIMMessage = imMessages[0] //onPrepareMessage 准备消息时，默认拿这条数据
                    } else {
                        ELog.info(LX_TAG, "queryOwnerOrOtherLatestMessage get imMessages size:${imMessages?.size?.toString() ?: "null"}")
                    }
                }
                override fun onFailure(errCode: Int, errDesc: String) {
                    ELog.info(LX_TAG, "queryOwnerOrOtherLatestMessage onFailure:$errDesc")
                }
            })
    }

    /**
     * Pushes the launch info into the base fragment's title, order id, status tips, business info
     * and input hint, and copies lastOrderId onto businessMessageLogic only when it exists.
     */
    private fun applyChatInfo(info: IMSingleChatInfo){  // 对 IMSingleChatInfo 类型的参数进行操作
        setTitle(info.showTitle)
        userId = info.userId.toString()
        setOrderId(info.lastOrderId.toString())
        setConsumeStatusTips(info.status)
        setMtBusinessInfoTO(info.orderInfo)
        val businessMessageLogic = businessMessageLogic
        businessMessageLogic?.run { orderId = info.lastOrderId }
        setInputFiledTips(info.inputFieldMsg)
    }

    /**
     * A parse error or null result returns early and changes nothing. Otherwise it overwrites
     * userId, order id, avatar and customer fields, but never touches lastIMMessage.
     */
    fun applyIMMessage(message: MessageBody) {
        val extension = try {
            Gson().fromJson(message.extension, Extension::class.java)
        } catch (exception: Exception) {
            ELog.info(LX_TAG, "applyIMMessage error $exception")
            null
        } ?: return
        userId = extension.user_id
        setOrderId(extension.order_id)
        avatarUrl = extension.c_avatar_url
        cts = extension.cts
        favoritePoi = extension.is_favorite_poi
        poiOrderCount = extension.poi_order_count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params: SessionParams? = com.sankuai.xm.imui.session.a.q(context).j()  // get SessionParams
        if (params?.f() != null) {
            // 如果参数里面有自定义的字段，则获取自定义字段的结果，这里仅使用IMSingleChatInfo
            if (params.f().containsKey(SessionKeys.key()) && params.f().getSerializable(SessionKeys.key()) != null) {
                chatInfo = params.f().getSerializable(SessionKeys.key()) as IMSingleChatInfo
                chatInfo?.let { applyChatInfo(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering here pairs with removal in onDestroyView, so the listener lives only as long
        // as the view.
        registerMessageListener()
        loadLatestMessages()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Builds a fresh extension on each call, replacing whatever the body carried, and returns
     * false after writing it. If lastIMMessage's extension holds orderDaySeq 7, the new one
     * carries 7; if lastIMMessage is null or fails to parse, orderDaySeq keeps Extension's
     * default.
     */
    override fun onPrepareMessage(message: OutgoingMessage<*>?): Boolean {
        if (message == null) return false

        val extension = Extension()
        var lastExtension: Extension? = null
        try {
            if (lastIMMessage != null) {
                // 重新设置extension之前，把这个消息之前的extension获取到，用仅在单聊使用的orderDaySeq
                lastExtension = Gson().fromJson(lastIMMessage?.extension, Extension::class.java)
            }
        } catch (exception: Exception) {
            ELog.info(LX_TAG, "onPrepareMsg error $exception")
        }
        extension.c_avatar_url = avatarUrl
        extension.order_id = getOrderId()
        // Read from the loaded userId.
        extension.user_id = userId
        extension.custom_nick_name = getC_name()
        extension.source = "android"
        extension.saas_flag = "saas_boss_android"
        if (lastExtension != null) {
            extension.orderDaySeq = lastExtension.orderDaySeq
        }
        // These three values come from whichever of applyIMMessage or extractExtensionFromMessages
        // ran last.
        extension.poi_order_count = poiOrderCount
        extension.is_favorite_poi = favoritePoi
        extension.cts = cts
        // 当前门店信息
        MerchantContext.instance().merchantInfo()
        extension.poi_id = MerchantContext.instance().merchantInfo()!!.mdcPoiId.toString()
        extension.poi_name = MerchantContext.instance().merchantInfo()!!.poiName
        extension.poi_logo_url = MerchantContext.instance().merchantInfo()!!.pictureUrl
        extension.deviceId = RuntimeEnv.instance().deviceUuid
        // Serialized last so every field set above is included.
        message.body().extension = Gson().toJson(extension)
        ELog.info(LX_TAG, "cts:" + extension.cts)
        return false
    }

    override fun onDestroyView() {
        unregisterMessageListener()
        super.onDestroyView()
    }

    private fun registerMessageListener() {
        IMSdk.manager().client().v1(1001, this)
    }

    private fun unregisterMessageListener() {
        IMSdk.manager().client().c2(1001, this)
    }

    // 监听IMClient.r的2个函数
    override fun B(list: MutableList<MessageItem>?) {
        // Both callbacks send their list through the same extraction, so either can replace
        // lastIMMessage.
        extractExtensionFromMessages(list)
    }

    override fun u(list: MutableList<MessageItem>?) {
        extractExtensionFromMessages(list)
    }

}
