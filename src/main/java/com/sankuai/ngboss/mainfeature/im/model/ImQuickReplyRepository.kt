/*
 * Fetches and creates quick reply texts through ImApi, tagging each request with
 * ImSourceType.TYPE_MT.type. Results are delivered to an NgBossCallback on the Android main thread
 * after ResponseTransformer.asyncTransformer() unwraps them. The class keeps no state, and each
 * call gets its ImApi from ServiceFactory.
 */
package com.sankuai.ngboss.mainfeature.im.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.im.model.enums.ImSourceType
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyQuery
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyQueryReq
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyTO
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyUpdate
import com.sankuai.ngboss.mainfeature.im.model.to.ImQuickReplyUpdateReq

import io.reactivex.android.schedulers.AndroidSchedulers

class ImQuickReplyRepository {

    private fun getImApi(): ImApi = ServiceFactory.getService(ImApi::class.java)

    /**
     * The returned list reaches the callback unchanged, with no filtering or ordering applied
     * here.
     */
    fun queryQuickReplies(ngBossCallback: NgBossCallback<List<ImQuickReplyTO>>){
        val imQuickReplyQueryReq = ImQuickReplyQueryReq(ImQuickReplyQuery(ImSourceType.TYPE_MT.type))
        getImApi()
            .queryQuickReplies(imQuickReplyQueryReq)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }

    /**
     * The request carries a list, but each call wraps exactly one content string in it. content is
     * not checked, so an empty string is sent as is.
     */
    fun createQuickReply(content:String, ngBossCallback: NgBossCallback<Any>){
        val imQuickReplyUpdateReq = ImQuickReplyUpdateReq(
            ImQuickReplyUpdate(ImSourceType.TYPE_MT.type, listOf(content))
        )
        getImApi().createQuickReply(imQuickReplyUpdateReq)
            .compose(ResponseTransformer.asyncTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ngBossCallback)
    }
}
