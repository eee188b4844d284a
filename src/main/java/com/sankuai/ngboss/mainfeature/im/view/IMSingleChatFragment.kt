/*
 * Shows a one-to-one IM chat and writes reply metadata into the extension of messages handed to
 * U0. onCreate reads an IMSingleChatInfo from the session params bundle and sets the title,
 * subtitle, user id and order info. onCreateView registers this fragment under id 1001 and seeds
 * state from the session's stored message and from a two-message query. The callbacks B and p then
 * refresh lastIMMessage and the cts and biz fields, and U0 reads that shared state to build a
 * ReplyInfo JSON. onDestroyView must undo the registration made in onCreateView.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.session.SessionId
import com.sankuai.xm.imui.session.entity.SessionParams
import unnamed.BaseMessage3
import unnamed.BusinessInfoHolder
import unnamed.ChatSession
import unnamed.DesensitizeCallback
import unnamed.ImExtraKeys
import unnamed.ImManager2
import unnamed.MessageItem2
import unnamed.NoticeMessage
import unnamed.ReplyInfo
import unnamed.SessionHolder

/**
 * IM single chat session view.
 *
 */
class IMSingleChatFragment : ImSessionFragment(), IMClient.r {

    private var singleChatInfo: IMSingleChatInfo? = null
    private var userId: String? = null
    private var extraKey: String? = null
    /**
     * Stays 0 until a parsed extension supplies a value, and is copied into every ReplyInfo that
     * U0 builds.
     */
    private var cts = 0L
    private var bizType: String? = null
    private var bizSubType: String? = null
    /**
     * U0 reads orderDaySeq from this message's extension; it changes only in the query callback
     * and in updateLastMessage.
     */
    private var lastIMMessage: BaseMessage3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there are no params or no bundle, nothing is bound and every field keeps its default.
        val sinfoparams: SessionParams? = com.sankuai.xm.imui.session.a.q(context).j()
        val bundle = sinfoparams?.f()
        // Both the key and a non-null value must be present before the cast; a value of another
        // Serializable type would make the cast throw.
        if (bundle?.containsKey(ImExtraKeys.singleChatInfoKey) == true &&
                bundle.getSerializable(ImExtraKeys.singleChatInfoKey) != null) {
                singleChatInfo = bundle.getSerializable(ImExtraKeys.singleChatInfoKey) as IMSingleChatInfo
                singleChatInfo?.let { it -> bindChatInfo(it) }
        }
    }

    private fun bindChatInfo(chatInfo: IMSingleChatInfo) {
        title = chatInfo.showTitle
        userId = chatInfo.userId.toString()
        subtitle = chatInfo.lastOrderId.toString()
        sessionType = chatInfo.status

        orderInfo = chatInfo.orderInfo
        // Overwrites the order id with lastOrderId; this does nothing when orderInfo is null.
        orderInfo?.orderId = chatInfo.lastOrderId
        setDefaultTitle(chatInfo.inputFieldMsg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration comes before the view is built and is paired with unregisterListener in
        // onDestroyView.
        registerListener()
        initLastIMMessage()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Init last message in session
     */
    private fun initLastIMMessage() {
        val s: SessionId = SessionHolder.getInstance().sessionId
        ImManager2.instance.client.H0(s, object : IMClient.s<ChatSession> {
            override fun a(session: ChatSession?) {
                // Only a non-null stored message is parsed; a null session or null message is just
                // logged.
                session?.imMessage?.let {
                    applyMessageExtension(it)
                } ?: ELog.warn("IM_SingleChatFragment", "initLastIMMessage getSession is null")
            }

        })

        ImManager2.instance.client.h1(s, 2, 2, 0, object : DesensitizeCallback<Array<BaseMessage3>> {

            override fun onSuccess(imMessages: Array<BaseMessage3>?) {

                // Only an array of exactly two is accepted, and its first element becomes
                // lastIMMessage; a size of 1 or null is logged and leaves the previous value in
                // place.
                if (imMessages?.size == 2) {
                    lastIMMessage = imMessages[0]
                } else {
                    ELog.warn("IM_SingleChatFragment", "queryOwnerOrOtherLatestMessage get imMessages size:${imMessages?.size ?: "null"}")
                }
            }

            override fun onFailure(i: Int, s: String) {
                ELog.warn("IM_SingleChatFragment", "queryOwnerOrOtherLatestMessage onFailure:$s")
            }
        })
    }

    override fun onDestroyView() {
        unregisterListener()
        super.onDestroyView()
    }


    private fun updateLastMessage(messages: List<ChatSession>?) {
        if (messages.isNullOrEmpty()) return
        // Walks from the end and stops at the first non-notice entry; for [A, Notice, B] it takes
        // B, and for [A, Notice] it takes A.
        for (i in messages.size - 1 downTo 0) {
            val content = messages[i].imMessage
            if(content is NoticeMessage) continue
            lastIMMessage = messages[i].imMessage
            // lastIMMessage is replaced even when its extension is null; in that case cts and the
            // biz fields keep their old values.
            lastIMMessage?.extension?.let {
                val replyInfo = Gson().fromJson(it, ReplyInfo::class.java)
                // Falls back to 0 when the JSON parses to null.
                cts = replyInfo?.cts ?: 0
                bizType = replyInfo?.isFavoritePoi
                bizSubType = replyInfo?.poiOrderCount
            }

            return
        }

    }


    fun applyMessageExtension(imMessage: BaseMessage3) {
        // A parse failure is logged and gives null, so no field is overwritten.
        val replyInfo = try {
            Gson().fromJson(imMessage.extension, ReplyInfo::class.java)
        } catch (e: Exception) {
            ELog.warn("IM_SingleChatFragment", "applyMessageExtension error $e")
            null
        }

        replyInfo?.let {
            userId = it.userId
            subtitle = it.orderId
            extraKey = it.cAvatarUrl
            cts = it.cts
            bizType = it.isFavoritePoi
            bizSubType = it.poiOrderCount
        }
    }

    /**
     * A null item returns false at once; otherwise the fragment state is serialized as a ReplyInfo
     * into the item's message extension, and the method also returns false.
     */
    override fun U0(messageItem: MessageItem2<*>?): Boolean {
        if (messageItem == null) {
            return false
        }

        val replyInfo = ReplyInfo()

        // orderDaySeq is copied only when the last message's extension parses; on failure or a
        // null message it stays unset.
        val lastUserReplyInfo = try {

            lastIMMessage?.run {
                val gson = Gson()
                gson.fromJson(lastIMMessage?.extension, ReplyInfo::class.java)
            }
        } catch (e: Exception) {
            ELog.warn("IM_SingleChatFragment", "onPrepareMsg error $e")
            null
        }

        replyInfo.apply {
            cAvatarUrl = extraKey
            orderId = subtitle
            userId = this@IMSingleChatFragment.userId
            customNickName = title
            source = "android"
            saasFlag = "saas_boss_android"
            lastUserReplyInfo?.let { orderDaySeq = it.orderDaySeq }
            poiOrderCount = bizSubType
            isFavoritePoi = bizType
            this.cts = this@IMSingleChatFragment.cts
            BusinessInfoHolder.instance.businessInfo
            poiId = BusinessInfoHolder.instance.businessInfo!!.mdcPoiId.toString()
            poiName = BusinessInfoHolder.instance.businessInfo!!.poiName
            poiLogoUrl = BusinessInfoHolder.instance.businessInfo!!.pictureUrl
            deviceId = RuntimeEnv.instance.deviceUuid

        }

        // Replaces any extension the message already carried.
        messageItem.message.extension = Gson().toJson(replyInfo)
        ELog.warn("IM_SingleChatFragment", "cts:${replyInfo.cts}")

        return false
    }

    private fun registerListener() {
        // The id 1001 here must match the one passed to c2 in unregisterListener.
        ImManager2.instance.client.v1(1001, this)
    }

    private fun unregisterListener() {
        ImManager2.instance.client.c2(1001, this)
    }

    /**
     * B and p run the same update on the sessions they receive.
     */
    override fun B(imMessages: MutableList<ChatSession>?) {
        updateLastMessage(imMessages)
    }

    override fun p(imMessages: MutableList<ChatSession>?) {
        updateLastMessage(imMessages)
    }

    companion object

}
