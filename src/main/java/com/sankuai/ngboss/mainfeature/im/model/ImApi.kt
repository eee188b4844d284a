/*
 * Declares the endpoints for chat sessions, shop chat status, quick replies, single and group chat
 * details, and business binding info. Each one returns an RxJava Observable of ApiResponse2
 * wrapping the payload. ImChatRepository and ImQuickReplyRepository get an implementation from
 * ServiceFactory.getService. The POST bodies they build all carry ImSourceType.TYPE_MT.type, and
 * they unwrap responses with ResponseTransformer.
 */
package com.sankuai.ngboss.mainfeature.im.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ngboss.mainfeature.im.model.to.GroupChatQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.IMSingleChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.IMThreeChatInfo
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyTO
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyUpdateReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionQueryResp
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusTO
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusUpdateReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImSingleChatQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO

import io.reactivex.Observable

/**
 * im
 */
@UniqueKey("rmsAPI")
interface ImApi {

    /**
     * Returns one response holding several session buckets. ImChatRepository picks the bucket it
     * needs on the client, according to the query type it sent.
     */
    @POST("/api/v1/solution/im/session/query")
    fun querySessions(@Body req: ImSessionQueryReq): Observable<ApiResponse2<ImSessionQueryResp>>

    /**
     * Yields a list, which the repository hands to its callback without mapping.
     */
    @POST("/api/v1/solution/im/shop-status/query")
    fun queryShopStatus(@Body req: ImShopStatusQueryReq): Observable<ApiResponse2<List<ImShopStatusTO>>>

    /**
     * The payload is typed Any, so callers can only tell success from failure.
     */
    @POST("/api/v1/solution/im/shop-status/update")
    fun updateShopStatus(@Body req: ImShopStatusUpdateReq): Observable<ApiResponse2<Any>>

    /**
     * Like the update call, the payload is Any, so only the outcome matters to callers.
     */
    @POST("/api/v1/solution/im/qucik-reply/create")
    fun createQuickReply(@Body req: ImQuickReplyUpdateReq): Observable<ApiResponse2<Any>>

    @POST("/api/v1/solution/im/single-chat/query")
    fun querySingleChat(@Body req:ImSingleChatQueryReq): Observable<ApiResponse2<IMSingleChatInfo>>

    @POST("/api/v1/solution/im/group-chat/query")
    fun queryGroupChat(@Body req:GroupChatQueryReq): Observable<ApiResponse2<IMThreeChatInfo>>

    @POST("/api/v1/solution/im/qucik-reply/query")
    fun queryQuickReplies(@Body req: ImQuickReplyQueryReq): Observable<ApiResponse2<List<ImQuickReplyTO>>>

    /**
     * The only GET here: business goes in the query string instead of a body, and ImChatRepository
     * always passes 1.
     */
    @GET("/api/v1/dock/poi/mt-business/bindInfoV2")
    fun getBindInfo(@Query("business") type: Int): Observable<ApiResponse2<MtBusinessInfoTO>>
}
