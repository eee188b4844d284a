package com.sankuai.ngboss.mainfeature.im.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.facebook.react.bridge.UiThreadUtil
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.mainfeature.im.model.ImChatRepository
import com.sankuai.ngboss.mainfeature.im.model.enums.ImOnlineStatus
import com.sankuai.ngboss.mainfeature.im.model.enums.ImSourceType
import com.sankuai.ngboss.mainfeature.im.model.to.BusinessInfoHolder
import com.sankuai.ngboss.mainfeature.im.model.to.ImSession
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusTO
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.connection.ConnectionStatus
import com.sankuai.xm.ui.IMKit

/**
 * Holds the IM screen state. Once addImListener runs it also receives IMClient connection
 * callbacks, which only log. Each addImListener needs a matching removeImListener.
 */
class ImViewModel : StateViewModel(), IMClient.d {

    private val imRepository = ImChatRepository()
    val poiReady = o<Boolean>()
    val notReadSessions = o<ImSession>()
    val notReplySessions = o<ImSession>()
    val imOnline = o<Boolean>()

    companion object

    /**
     * 获取外卖门店绑定
     */
    fun fetchPoiInfo() {
        // When this check passes, the store binding query and the login are both skipped, and
        // poiReady is set at once.
        if (IMKit.getInstance().isLoggedIn()) {
            poiReady.setValue(true)
            return
        }

        imRepository.queryBindInfo(object : NgBossCallback<MtBusinessInfoTO>() {
            override fun onSuccess(data: MtBusinessInfoTO) {
                ELog.info("IM_ImViewModel", data.toString())
                // Only a positive mdcPoiId is stored and used for login. For zero or a negative id
                // this callback only logs, and poiReady is not set.
                if (data.mdcPoiId > 0) {
                    // Stored before login, because ThreeChatSessionFragment reads the store id and
                    // picture url from here when tagging messages.
                    BusinessInfoHolder.getInstance().businessInfo = data
                    ImManager.instance.login(data.mdcPoiId.toString())
                    poiReady.setValue(true)
                } else {
                    ELog.error("IM_ImViewModel", "msg =  外卖门店mdcPoiId <0, mdcPoiId = ${data.mdcPoiId}")
                }
            }

            // poiReady is not set on failure, and only a toast is shown.
            override fun onFailure(code: Int, msg: String?) {
                ELog.error("IM_ImViewModel", "msg = $msg , code = $code")
                postMessage(msg ?: "获取外卖门店信息异常")
            }
        })
    }

    /**
     * 获取三方会话未回复列表
     */
    fun fetchNotReplySessions(offset: Int) {
        // Loading is switched on through the UI thread, while both callbacks call
        // postLoading(false) directly.
        postLoading()
        imRepository.queryTodaySession(offset, object : NgBossCallback<ImSession>(null) {
            override fun onSuccess(sessions: ImSession) {
                ELog.info("IM_ImViewModel", "fetchWmNotReplySessionList success : $sessions")
                notReplySessions.setValue(sessions)
                postLoading(false)
            }

            override fun onFailure(code: Int, msg: String?) {
                ELog.error("IM_ImViewModel", " fetchWmNotReplySessionList error msg = $msg , code = $code")
                notReplySessions.setValue(null)
                postMessage(msg)
                postLoading(false)
            }
        })

    }

    /**
     * 获取三方会话未读列表
     */

    fun fetchNotReadSessions(offset: Int, refresh: Boolean) {
        postLoading()
        imRepository.querySessions(refresh, offset, object : NgBossCallback<ImSession>(null) {
            override fun onSuccess(sessions: ImSession) {
                ELog.info("IM_ImViewModel", "fetchWmNotReadSessionList success : $sessions")
                notReadSessions.postValue(sessions)
                postLoading(false)
            }

            override fun onFailure(code: Int, msg: String?) {
                ELog.error("IM_ImViewModel", " fetchWmNotReadSessionList error msg = $msg , code = $code")
                notReadSessions.setValue(null)
                postMessage(msg)
                postLoading(false)
            }
        })
    }

    fun postLoading() {
        // switch the loading state on the UI thread
        UiThreadUtil.runOnUiThread { postLoading(true) }
    }

    fun queryImStatus() {
        imRepository.queryShopStatus(object : NgBossCallback<List<ImShopStatusTO>>() {
            override fun onSuccess(status: List<ImShopStatusTO>?) {
                postLoading(false)
                ELog.info("IM_ImViewModel", "queryImStatus success : $status")
                // Only the TYPE_MT entry counts. A null list, no such entry, or any other status
                // gives false.
                val mtOnline = status?.firstOrNull { it.imType == ImSourceType.TYPE_MT.type }?.imShopStatus == ImOnlineStatus.STATUS_ONLINE.status
                imOnline.setValue(mtOnline)
            }

            override fun onFailure(code: Int, msg: String?) {
                ELog.error("IM_ImViewModel", "msg = $msg , code = $code")
                // A failed status query reports online (true), not offline.
                imOnline.setValue(true)
            }
        })
    }

    fun addImListener() {
        ImManager.instance.getIMClient().a(this)
    }

    fun removeImListener() {
        ImManager.instance.getIMClient().b(this)
    }


    override fun a(status: ConnectionStatus?) {
        ELog.info("IM_ImViewModel", "initListener onStatusChanged $status")
    }

    override fun a(uid: Long, xmToken: String?, alToken: String?, businessInfo: String?) {
        // The tokens are masked in this log line and must not be printed.
        ELog.info("IM_ImViewModel", "initListener onConnected uid:$uid,xmToken:***,alToken:***,businessInfo:$businessInfo")
    }

    override fun c(resCode: Int) {
        ELog.info("IM_ImViewModel", "initListener onAuthError rescode:$resCode")
    }

    override fun b(offline: Boolean) {
        ELog.info("IM_ImViewModel", "initListener onLogoff offline:$offline")
    }

    override fun a(uid: Long, reason: Int) {
        ELog.info("IM_ImViewModel", "initListener onKickedOut uid:" + uid + ",reason:" + reason)
    }

    fun setOnlineStatus(online: Boolean) {
        postLoading(true)
        // Online maps to STATUS_ONLINE, and anything else maps to STATUS_OFFLINE.
        val status = (if (online) ImOnlineStatus.STATUS_ONLINE else ImOnlineStatus.STATUS_OFFLINE).status
        imRepository.updateShopStatus(status, object : NgBossCallback<Any>() {
            override fun onSuccess(t: Any?) {
                // imOnline changes only after the server accepts the update. On error it keeps its
                // previous value.
                imOnline.setValue(online)
                postLoading(false)
            }

            override fun onFailure(code: Int, msg: String?) {
                postLoading(false)
                ELog.error("IM_ImViewModel", "msg = $msg , code = $code")
            }
        })
    }

}
