/*
 * Single-chat screen that writes a JSON extension describing the conversation and the store into
 * each outgoing message. The chat info in SessionParams seeds the title, user, peer name, chat
 * type, order info and input tips. The session's latest message and later session events then
 * overwrite these fields from their extensions. onPrepareMsg writes the fields back into each
 * message before it is sent. The fragment listens for session changes from onCreateView until
 * onDestroyView.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.ImChatInfoConfig
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.mainfeature.im.model.ImConversationInfo
import com.sankuai.ngboss.mainfeature.im.model.to.BusinessInfoHolder
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.xm.im.IMCallback
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.message.bean.EventMessage
import com.sankuai.xm.im.message.bean.IMMessage
import com.sankuai.xm.im.session.entry.SessionEntry
import com.sankuai.xm.imui.session.SessionHelper
import com.sankuai.xm.imui.session.entity.MessageEntity
import com.sankuai.xm.imui.session.entity.SessionParams

class SingleChatFragment : ImSessionFragment(), IMClient.OnSessionChangeListener {
    companion object Factory

    private var chatInfo: IMSingleChatInfo? = null
    /**
     * These fields are read back in onPrepareMsg. orderId, extraInfo and channel travel under
     * differently named extension keys.
     */
    private var userId: String? = null
    private var orderId: String? = null
    private var timestamp: Long = 0
    private var extraInfo: String? = null
    private var channel: String? = null
    private var lastMessage: IMMessage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers the session listener; sendOrderIfPresent in onDestroyView removes it.
        updateStatusView()
        initIMClient()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = SessionParams.getSessionParams(context)

        // Chat info is read only when the extra bundle holds a non-null serializable under
        // chatInfoName. Otherwise every field stays null or 0.
        if (params != null && params.extraParam != null && params.extraParam
                .containsKey(ImChatInfoConfig.chatInfoName) && params.extraParam
                .getSerializable(ImChatInfoConfig.chatInfoName) != null
        ) {

            chatInfo = params.extraParam
                .getSerializable(ImChatInfoConfig.chatInfoName) as IMSingleChatInfo

            if (chatInfo != null) {
                initFromChatInfo(chatInfo!!)
            }
        }
    }

    private fun initFromChatInfo(chatInfo: IMSingleChatInfo) {
        title = chatInfo.showTitle
        userId = chatInfo.userId.toString()
        // peerName gets lastOrderId, the same value that is copied into orderInfo.orderId below.
        peerName = chatInfo.lastOrderId.toString()

        chatType = chatInfo.status
        orderInfo = chatInfo.orderInfo
        orderInfo?.orderId = chatInfo.lastOrderId

        inputTips = chatInfo.inputFieldMsg
    }

    // 获取会话的最后一条消息，用来读取其extension
    private fun initIMClient() {
        // Both queries report through callbacks. onPrepareMsg uses whatever values have arrived by
        // the time a message is sent.
        val sessionId = SessionHelper.getInstance(context).sessionId
        ImManager.instance.getIMClient().getSession(sessionId, object : IMClient.OperationCallback<SessionEntry> {
            override fun onResult(content: SessionEntry?) {
                var message: IMMessage? = content?.imMessage
                if (message != null) {
                    applyMessageExtension(message)
                } else {
                    ELog.info("IM_SingleChatFragment", "initLastIMMessage getSession is null")
                }
            }
        })

        ImManager.instance.getIMClient()
            .queryOwnerOrOtherLatestMessage(
                sessionId,
                2.toShort(),
                2,
                0,
                object : IMCallback<Array<IMMessage?>?> {
                    override fun onSuccess(messages: Array<IMMessage?>?) {
                        // The first element is kept only when exactly two messages come back. Any
                        // other count, or null, leaves lastMessage unchanged and logs the size.
                        if (messages != null && messages.size == 2) {
                            lastMessage = messages[0]
                        } else {
                            ELog.info("IM_SingleChatFragment", "queryOwnerOrOtherLatestMessage get imMessages size:" + (messages?.size?.toString() ?: "null"))
                        }
                    }

                    override fun onFailure(code: Int, s: String) {
                        ELog.info("IM_SingleChatFragment", "queryOwnerOrOtherLatestMessage onFailure:$s")
                    }
                })
    }

    /**
     * A null or empty extension makes Gson return null, and nothing changes. Malformed JSON is
     * logged, and nothing changes. The field pairing (orderId from cAvatarUrl, extraInfo from
     * isFavoritePoi, channel from poiOrderCount) mirrors onPrepareMsg, so values round-trip.
     */
    fun applyMessageExtension(imMessage: IMMessage) {
        val conversationInfo: ImConversationInfo = try {
            Gson().fromJson(imMessage.getExtension(), ImConversationInfo::class.java)
        } catch (e: Exception) {
            ELog.info("IM_SingleChatFragment", "applyMessageExtension error " + e)
            null
        } ?: return
        // onCreateView runs after onCreate, so these values replace the userId and peerName that
        // initFromChatInfo set.
        userId = conversationInfo.userId
        peerName = conversationInfo.orderId
        orderId = conversationInfo.cAvatarUrl
        timestamp = conversationInfo.cts
        extraInfo = conversationInfo.isFavoritePoi
        channel = conversationInfo.poiOrderCount

    }

    /**
     * 发送消息前，把会话信息写入消息的extension
     */
    override fun onPrepareMsg(entity: MessageEntity<*>?): Boolean {
        if (entity == null) {
            return false
        }

        var imConversationInfo = ImConversationInfo()
        var last: ImConversationInfo? = null

        // The previous extension is parsed only to carry orderDaySeq forward. If parsing fails,
        // last stays null and orderDaySeq is left unset.
        try {
            if (lastMessage != null) {
                last = Gson().fromJson(lastMessage!!.getExtension(), ImConversationInfo::class.java)
            }
        } catch (e: Exception) {
            ELog.info("IM_SingleChatFragment", "onPrepareMsg error " + e)
        }

        imConversationInfo.cAvatarUrl = orderId
        imConversationInfo.orderId = peerName
        imConversationInfo.userId = userId
        imConversationInfo.customNickName = title
        imConversationInfo.source = "android"
        imConversationInfo.saasFlag = "saas_boss_android"
        if (last != null) {
            imConversationInfo.orderDaySeq = last.orderDaySeq
        }
        imConversationInfo.poiOrderCount = channel
        imConversationInfo.isFavoritePoi = extraInfo
        imConversationInfo.cts = timestamp
        BusinessInfoHolder.getInstance().businessInfo
        // Store fields come from BusinessInfoHolder, whose businessInfo must be set before any
        // message is sent; the !! throws otherwise.
        imConversationInfo.poiId = BusinessInfoHolder.getInstance().businessInfo!!.mdcPoiId.toString()
        imConversationInfo.poiName = BusinessInfoHolder.getInstance().businessInfo!!.poiName
        imConversationInfo.poiLogoUrl = BusinessInfoHolder.getInstance().businessInfo!!.pictureUrl
        imConversationInfo.deviceId = RuntimeEnv.getInstance().deviceUuid
        // The new JSON replaces any extension the raw message already carried.
        entity.rawMsg.setExtension(Gson().toJson(imConversationInfo))

        ELog.info("IM_SingleChatFragment", "cts:" + imConversationInfo.cts)
        // Both paths return false, with or without the extension write.
        return false
    }

    override fun onSessionChanged(list: MutableList<SessionEntry>?) {
        // Session changes and deletions both refresh lastMessage the same way.
        updateLastMessage(list)
    }

    override fun onSessionDeleted(list: MutableList<SessionEntry>?) {
        updateLastMessage(list)
    }

    /**
     * Walks from the end of the list and takes the first entry of this chat's session that is not
     * an EventMessage, then stops. If no such entry exists, nothing changes.
     */
    private fun updateLastMessage(list: MutableList<SessionEntry>?) {
        if (list == null || list.isEmpty()) return

        // If chatId is null, an entry with no imMessage also passes the check below, and
        // lastMessage becomes null.
        val chatId = SessionHelper.getInstance(context).sessionId?.chatId
        for (i in list.indices.reversed()) {
            if (list[i].imMessage?.chatId != chatId) {
                continue
            }
            val message = list[i].imMessage
            if (message is EventMessage) {
                continue
            }
            lastMessage = message
            lastMessage?.let {
                var last: ImConversationInfo? = null
                val extension = lastMessage!!.getExtension()
                // Unlike applyMessageExtension, this leaves userId and peerName alone. A null
                // extension changes nothing else. An extension that parses to null sets timestamp
                // to 0 and clears extraInfo and channel.
                if (extension != null) {
                    last = Gson().fromJson(extension, ImConversationInfo::class.java)
                    timestamp = last?.cts ?: 0
                    extraInfo = last?.isFavoritePoi
                    channel = last?.poiOrderCount
                }
            }
            break
        }
    }

    override fun onDestroyView() {
        sendOrderIfPresent()
        super.onDestroyView()
    }

    private fun updateStatusView() {
        // Key 1001 must match the key used in sendOrderIfPresent, or the listener would stay
        // registered.
        ImManager.instance.getIMClient().registerSessionChangeListener(1001.toShort(), this)
    }

    private fun sendOrderIfPresent() {
        ImManager.instance.getIMClient()
            .unregisterSessionChangeListener(1001.toShort(), this)
    }
}
