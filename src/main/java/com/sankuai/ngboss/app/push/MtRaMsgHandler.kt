/*
 * Handles data push messages by parsing content as JSON and ignoring any that lack assistId,
 * pushTime or msgType. It stops the session for ASSIST_CANCEL, starts one for ASSIST_CREATE, then
 * acknowledges msgId. onMessage does nothing.
 */
package com.sankuai.ngboss.app.push

import com.sankuai.mtrasdk.AssistInfo
import com.sankuai.mtrasdk.MtRaSdk
import com.sankuai.ng.common.push.PushContext
import com.sankuai.ng.common.push.handler.DataMsgHandler
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2

class MtRaMsgHandler : DataMsgHandler {
    override fun onMessage(content: String?, raw: String?) {

    }

    override fun onDataMessage(content: String?, raw: String?, msgId: String?) {
        ELog.info("MtRaMsgHandler handleMsg:$content, raw=$raw")

        val assistReqTO = JsonUtils2.fromJson(content, AssistReqTO::class.java)

        // 不是手机债业务返回
        if (assistReqTO?.assistId == null || assistReqTO.pushTime == null || assistReqTO.msgType == null) {
            // This returns before the acknowledgement, so ignored messages are never acked.
            return
        }

        // 强制取消手机债
        if ("ASSIST_CANCEL" == assistReqTO.msgType) {
            MtRaSdk.instance.stop(assistReqTO.assistId!!)
        }

        // 发起手机债
        if ("ASSIST_CREATE" == assistReqTO.msgType) {
            if (assistReqTO.assistCreateTime == null || assistReqTO.merchantJoinOvertime == null) {
                // A create message missing either time is dropped without an ack, while other
                // msgType values are acked with no action taken.
                return
            }
            val assistInfo = AssistInfo(assistReqTO.assistId!!, assistReqTO.assistCreateTime!!, assistReqTO.pushTime!!, assistReqTO.merchantJoinOvertime!!.toLong())
            val sdk: MtRaSdk = MtRaSdk.instance
            sdk.start(assistInfo)
        }

        // 推送返回成功
        PushContext.getInstance().ackSender.addPendingMessage(msgId)
    }
}
