/*
 * Parses each pushed data message as JSON and classifies it as expired, already received or new,
 * routing new ones to the pass-through handler or the notification store. Every call ends with one
 * statistics report whose state is 100 when parsing fails, 103 expired, 102 duplicate or 101
 * handled.
 */
package com.dianping.oppopush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import org.json.JSONObject;

import unnamed.PushMessageStore;
import unnamed.PushResultSender;
import unnamed.PassThroughHandler;
import unnamed.StateJsonBuilder;
import unnamed.PushClock;

public class OPPOPushService extends CompatibleDataMessageCallbackService {

    /**
     * When messageJson is null, the first lookup throws and is logged, so the report is still sent
     * with an empty statistics object.
     */
    private void sendStatisticsLog(Context context, int state, JSONObject messageJson) {
        JSONObject statistics = new JSONObject();
        try {
            statistics.put("groupid", messageJson.optString("groupid", ""));
            statistics.put("pushmsgid", messageJson.optString("pushmsgid", ""));
            statistics.put("type", messageJson.optInt("pushchannel", 8));
        } catch (Exception e) {
            OppoPush.loge("sendStatisticsLog", e);
        }
        PushResultSender.getInstance(context).send(StateJsonBuilder.buildState(context, state, statistics));
    }

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        String content = dataMessage.getContent();
        OppoPush.log("onMessage called, getContent = " + content);
        // Stays 100 only if an exception stops the code before a branch assigns a state.
        int state = 100;

        String pushmsgid;
        JSONObject messageJson = null;
        try {
            messageJson = new JSONObject(content);
            pushmsgid = messageJson.getString("pushmsgid");
            long optLong = messageJson.optLong("expired", 0);
            messageJson.put("pushchannel", 8);

            // Expired messages are reported and not stored
            if (optLong != 0 && optLong <= PushClock.getTime(context)) {
                state = 103;
            } else if (PushMessageStore.getInstance(context).hasReceived(pushmsgid)) {
                state = 102;
            } else {
                if (messageJson.optInt("passthrough", 0) == 1) {
                    PassThroughHandler.handlePassThroughMessage(context, messageJson);
                    // Recording the id makes a redelivery of this message take the 102 branch.
                    PushMessageStore.getInstance(context).markReceived(pushmsgid);
                } else {
                    PushMessageStore.getInstance(context).handleNotification(messageJson);
                }
                state = 101;
            }
        } catch (Exception e) {
            OppoPush.log(e.toString());
        }
        sendStatisticsLog(context, state, messageJson);
    }
}
