/*
 * Wraps ImApi calls for sessions, shop status, and single or group chat details behind
 * callback-style methods. Each method builds a request tagged with ImSourceType.TYPE_MT.type and
 * fetches an ImApi from ServiceFactory. It runs the call through
 * ResponseTransformer.asyncTransformer(), which yields the unwrapped payload type, then switches
 * to the Android main thread before the NgBossCallback subscriber receives the result. The two
 * session methods share one endpoint. They differ only in the query type code sent and the
 * ImSessionQueryResp bucket they return. The class keeps no state, so its methods can be called in
 * any order.
 */
package com.sankuai.ngboss.mainfeature.im.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.im.model.enums.ImSourceType
import com.sankuai.ngboss.mainfeature.im.model.to.GroupChatQuery
import com.sankuai.ngboss.mainfeature.im.model.to.GroupChatQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.ImSession
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQuery
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryResp
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryTypeTo
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusQuery
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusTO
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusUpdate
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusUpdateReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImSingleChatQuery
import com.sankuai.ngboss.mainfeature.im.model.to.ImSingleChatQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ImChatRepository {

    /**
     * Looked up on every call rather than stored, so each request uses whatever ImApi
     * ServiceFactory returns at that moment.
     */
    private fun getImApi(): ImApi = ServiceFactory.getService(ImApi::class.java)

    /**
     * Sends business=1 with no source type; the callback receives MtBusinessInfoTO on the main
     * thread.
     */
    fun queryBindInfo(ngBossCallback: NgBossCallback<MtBusinessInfoTO>) {
        getImApi()
            .getBindInfo(1)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Sends a single query entry and maps the response to the bucket that matches unreadOnly. For
     * example, unreadOnly=true with status 3 sends [(2, 3)] and delivers queryResp.unread, while
     * false sends [(0, 3)] and delivers allSession.
     */
    fun querySessions(unreadOnly: Boolean, status: Int, ngBossCallback: NgBossCallback<ImSession>) {
        val list = ArrayList<ImSessionQueryTypeTo>()
        // query type: 2 for unread sessions, 0 for all sessions
        val type = if (unreadOnly) 2 else 0
        val to = ImSessionQueryTypeTo(type, status)
        list.add(to)
        val request = ImSessionQueryReq(ImSessionQuery(ImSourceType.TYPE_MT.type, list))
        // map runs after the transformer has unwrapped ApiResponse2 and before observeOn, so the
        // selection runs on the thread the transformer emits on. throttleFirst then passes the
        // first result and drops any further item within one second of it.
        getImApi()
            .querySessions(request)
            .compose(ResponseTransformer.asyncTransformer())
            .map { selectSession(unreadOnly,it) }
            .throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * unreadOnly must be the same flag that chose the query type, or the bucket read would not
     * match the one requested.
     */
    private fun selectSession(unreadOnly: Boolean, queryResp: ImSessionQueryResp): ImSession {
        return if (unreadOnly) queryResp.unread else queryResp.allSession
    }

    /**
     * Same pipeline as querySessions, but with a fixed type and no unread switch; status is passed
     * through as given.
     */
    fun queryTodaySession(status: Int, ngBossCallback: NgBossCallback<ImSession>) {
        val list = ArrayList<ImSessionQueryTypeTo>()
        // query type 1: today's unreplied sessions
        val to = ImSessionQueryTypeTo(1,status)
        list.add(to)
        val request = ImSessionQueryReq(ImSessionQuery(ImSourceType.TYPE_MT.type, list))
        getImApi()
            .querySessions(request)
            .compose(ResponseTransformer.asyncTransformer())
            .map { selectTodayUnreply(it) }
            .throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * Reads only todayUnreply; any other bucket in the response is ignored.
     */
    private fun selectTodayUnreply(queryResp: ImSessionQueryResp): ImSession {
        return queryResp.todayUnreply
    }

    /**
     * No mapping or throttling here: the list from the transformer reaches the callback directly.
     */
    fun queryShopStatus(ngBossCallback: NgBossCallback<List<ImShopStatusTO>>) {
        val imShopStatusQueryReq = ImShopStatusQueryReq(ImShopStatusQuery(ImSourceType.TYPE_MT.type))
        getImApi()
            .queryShopStatus(imShopStatusQueryReq)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * shopStatus is not checked; any Int the caller passes goes to the server unchanged.
     */
    fun updateShopStatus(shopStatus: Int, ngBossCallback: NgBossCallback<Any>) {
        val updateReq = ImShopStatusUpdateReq(ImShopStatusUpdate(ImSourceType.TYPE_MT.type,shopStatus))
        getImApi()
            .updateShopStatus(updateReq)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun querySingleChat(
        chatId: Long, ngBossCallback: NgBossCallback<IMSingleChatInfo>
    ) {
        // The query pairs the source type with chatId; the callback gets IMSingleChatInfo on the
        // main thread.
        val request = ImSingleChatQueryReq(ImSingleChatQuery(ImSourceType.TYPE_MT.type, chatId))
        getImApi()
            .querySingleChat(request)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    fun queryGroupChat(
        groupId: Long, ngBossCallback: NgBossCallback<IMThreeChatInfo>
    ) {
        // The argument order differs from ImSingleChatQuery: group id comes first, source type
        // second.
        val request = GroupChatQueryReq(GroupChatQuery(groupId,ImSourceType.TYPE_MT.type))
        getImApi()
            .queryGroupChat(request)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }
}
