package com.sankuai.ngboss.mainfeature.im.viewmodel

import android.content.Context
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog
import com.sankuai.ngboss.mainfeature.im.ImChatInfoConfig
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.mainfeature.im.model.ImChatRepository
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionTO
import com.sankuai.ngboss.mainfeature.im.view.SingleChatFragment
import com.sankuai.ngboss.mainfeature.im.view.ThreeChatSessionFragment
import com.sankuai.xm.im.session.SessionId
import com.sankuai.xm.imui.session.SessionProvider
import com.sankuai.xm.imui.session.SessionFragment
import com.sankuai.xm.imui.session.entity.SessionParams
import com.sankuai.xm.ui.IMKit

/**
 * Opens a chat in two steps: it fetches the chat info first, then opens the IM screen with that
 * info in the session params. A loading dialog shows while it waits.
 */
class ImOpenSessionUtil {

    companion object {

        private fun buildSessionProvider(channel: Short): SessionProvider {
            return ChatSessionProvider(channel)
        }

        fun openSession(session: ImSessionTO, context: Context?) {
            // Type 2 opens the group chat, and every other value opens the single chat.
            when (session.conversationType) {
                2 -> openGroupChat(session, context)
                else -> openSingleChat(session, context)
            }
        }

        private fun openSingleChat(session: ImSessionTO, context: Context?) {
            // A null userId returns without a dialog or a request. The group path returns the same
            // way on a null sessionId.
            val userId = (session.userId ?: return).toLong()
            // Without a context no dialog is shown, but the request still runs.
            val dialog = if (context != null) LoadingDialog(context) else null
            dialog?.show()
            ImChatRepository().querySingleChat(userId, SingleChatCallback(session, context, dialog))
        }

        private fun openGroupChat(session: ImSessionTO, context: Context?) {
            val sessionId = session.sessionId ?: return
            val dialog = if (context != null) LoadingDialog(context) else null
            dialog?.show()
            ImChatRepository().queryGroupChat(sessionId.toLong(), GroupChatCallback(session, context, dialog))
        }

        private fun buildWaimaiSessionId(session: ImSessionTO): SessionId {
            return SessionId.a(session.chatId, session.peerDxId, 3, 0.toShort(), 1001.toShort())
        }

        private fun buildWaimaiGroupSessionId(session: ImSessionTO): SessionId {
            // The channel 1025 here must stay in step with buildSessionProvider(1025) in
            // GroupChatCallback.
            return SessionId.a(session.chatId, session.peerDxId, 2, 4.toShort(), 1025.toShort())
        }

        class SingleChatCallback(
            private val session: ImSessionTO,
            private val context: Context?,
            private val dialog: LoadingDialog?)
            : NgBossCallback<IMSingleChatInfo>() {

            override fun onSuccess(chatInfo: IMSingleChatInfo?) {
                val params = SessionParams()
                chatInfo?.showTitle = session.title
                if (chatInfo != null) {
                    // ThreeChatSessionFragment reads this key back. With a null chatInfo the
                    // session still opens, but nothing is bound.
                    params.extraParam.putSerializable(ImChatInfoConfig.chatInfoName, chatInfo)
                }
                val result = IMKit.getInstance().openSession(context, buildWaimaiSessionId(session), buildSessionProvider(0), params)
                ImManager.instance.ensureConnected()
                dialog?.dismiss()
                ELog.info("IM_IMOpenSessionUtil", "openSingleChatSession result $result")
            }

            /**
             * On failure no session opens, and only the dialog is closed.
             */
            override fun onFailure(resCode: Int, msg: String?) {
                dialog?.dismiss()
                ELog.info("IM_IMOpenSessionUtil", "getUserChatInfo error code  $resCode,msg $msg")
            }

        }

        class GroupChatCallback(
                private val session: ImSessionTO,
                private val context: Context?,
                private val dialog: LoadingDialog?)
            : NgBossCallback<IMThreeChatInfo>() {

            override fun onSuccess(chatInfo: IMThreeChatInfo?) {
                val params = SessionParams()
                if (chatInfo != null) {
                    chatInfo.showTitle = session.title
                    params.extraParam.putSerializable(ImChatInfoConfig.chatInfoName, chatInfo)
                }
                val result = IMKit.getInstance().openSession(context, buildWaimaiGroupSessionId(session), buildSessionProvider(1025), params)
                dialog?.dismiss()
                ImManager.instance.ensureConnected()
                ELog.info("IM_IMOpenSessionUtil", "openThreeChatSession result $result")
            }

            override fun onFailure(resCode: Int, msg: String?) {
                dialog?.dismiss()
                ELog.info("IM_IMOpenSessionUtil", "openThreeChatSession error code  $resCode,msg $msg")
            }

        }


        /**
         * Channel 1025 creates ThreeChatSessionFragment. Any other channel, including the 0 used
         * for single chats, creates SingleChatFragment.
         */
        class ChatSessionProvider(private val channel: Short) : SessionProvider() {
            override fun createSessionFragment(): SessionFragment {
                return when (channel) {
                    1025.toShort() -> ThreeChatSessionFragment()
                    else -> SingleChatFragment()
                }
            }
        }
    }
}
