/*
 * Turns a raw push payload into a PushExtraMessage and hands it to MsgDispatcher. When push is
 * enabled, it parses the JSON, wraps it with the channel info, enqueues type 1 and type 2 messages
 * and reports their receipt. Anything else goes to the dispatcher's error path as the raw string,
 * including payloads that fail to parse. Handlers are not called here; they run later from the
 * dispatcher's queue.
 */
package com.sankuai.ng.common.push.handler;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.bean.PushDataMsg;
import com.sankuai.ng.common.push.bean.PushExtraMessage;
import com.sankuai.ng.common.push.bean.PushMessageBase;
import com.sankuai.ng.common.push.utils.XPushStatisticsUtils;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.NumberUtils;

public final class MessageProcessor {

    public static void handleRawMessage(String rawMsg, String channelInfo, int rawDataType) {
        try {
            if (!PushContext.getInstance().isEnabled()) {
                PushLogger.logWarn("MessageProcessor", "当前不处理消息:::" + rawMsg);
                return;
            }
            PushMessageBase pushMessage;
            // rawDataType 1 parses the payload with String type arguments; any other value parses
            // it with PushDataMsg and JsonObject.
            if (rawDataType == 1) {
                pushMessage = GsonUtils.fromJson(rawMsg, new TypeToken<PushMessageBase<String, String>>() {
                }.getType());
            } else {
                pushMessage = GsonUtils.fromJson(rawMsg, new TypeToken<PushMessageBase<PushDataMsg, JsonObject>>() {
                }.getType());
            }

            PushExtraMessage extraMessage = new PushExtraMessage(pushMessage, channelInfo);
            // Type 1 is later delivered as a data message and type 2 as a notification; both are
            // enqueued before receipt is reported.
            switch (extraMessage.getMsgPushType()) {
                case 1:
                    dispatch(extraMessage);
                    // A business type that is missing or not an integer is reported as -1.
                    XPushStatisticsUtils.reportPushReceived(extraMessage.getUniqueId(), GsonUtils.toJson(extraMessage.getData()), NumberUtils.parseIntOrDefault(extraMessage.getBusinessType(), -1));
                    break;
                case 2:
                    dispatch(extraMessage);
                    XPushStatisticsUtils.reportNoticePushReceived(extraMessage.getUniqueId(), extraMessage.getExtra(), NumberUtils.parseIntOrDefault(extraMessage.getBusinessType(), -1));
                    break;
                default:
                    dispatchError(rawMsg);
                    break;
            }
        } catch (Exception e) {
            PushLogger.logInfo("MessageProcessor", e);
            // 消息异常
            dispatchError(rawMsg);
        }
    }


    private static void dispatch(PushExtraMessage message) {
        MsgDispatcher.getInstance().enqueue(message);
    }

    private static void dispatchError(String message) {
        MsgDispatcher.getInstance().dispatchErrorMsg(message);
    }


}
