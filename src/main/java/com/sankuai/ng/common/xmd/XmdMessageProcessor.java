/*
 * Parses a raw push payload from JSON and forwards its extra and channel-info sections to
 * MessageProcessor.handleRawMessage. Malformed input, a null parse result or an empty extra is
 * logged and dropped, so nothing is forwarded.
 */
package com.sankuai.ng.common.xmd;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.handler.MessageProcessor;
import com.sankuai.ng.common.xmd.bean.XmdRawMessage;

public class XmdMessageProcessor {

    /**
     * One shared Gson instance serves every call; the method keeps no other state.
     */
    private static Gson gson = new Gson();

    /**
     * Caller must pass non-empty JSON. Malformed JSON or a null parse result is logged and
     * dropped.
     */
    public static void processMessage(String rawMsg){
        //解析原始推送消息
        XmdRawMessage xmdRawMessage;
        try {
            // Gson returns null rather than throwing for input such as the JSON literal null,
            // which the check below catches.
            xmdRawMessage = gson.fromJson(rawMsg,XmdRawMessage.class);
        } catch (JsonParseException e) {
            PushLogger.warn("xpush::XmdMessageProcessor", "raw msg parse failed:::" + rawMsg);
            return;
        }
        if (xmdRawMessage == null) {
            PushLogger.warn("xpush::XmdMessageProcessor", "raw msg is null:::" + rawMsg);
            return;
        }
        // Re-serialises the extra subtree back to JSON text, so the handler receives a string.
        String extraJson = xmdRawMessage.getExtra() == null ? null : xmdRawMessage.getExtra().toString();
        PushLogger.info("xpush::XmdMessageProcessor", "raw msg:::" + rawMsg);
        if (TextUtils.isEmpty(extraJson)){
            PushLogger.warn("xpush::XmdMessageProcessor", "extra map is null:::");
            return;
        }
        // Channel info goes as JSON text or null; 1 matches the value XmdPushTunnel.getChannelId
        // returns.
        MessageProcessor.handleRawMessage(extraJson, xmdRawMessage.getChannelInfo() == null ? null: xmdRawMessage.getChannelInfo().toString(), 1);
    }
}
