/*
 * Receives Honor push messages and sorts each one as expired, already received or new. New
 * messages go either to pass-through handling or to notification handling. The resulting state is
 * reported through PushResultSender, and new non-empty tokens are saved under channel 12.
 */
package com.dianping.honorpush;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;

import org.json.JSONObject;

import unnamed.PassThroughHandler;
import unnamed.PushClock;
import unnamed.PushMessageStore;
import unnamed.PushResultSender;
import unnamed.PushUtils;
import unnamed.StateJsonBuilder;

public class DpHonorMessageService extends HonorMessageService {
    /**
     * Copies group id, message id and channel type from the message, defaulting to empty strings
     * and 12. A failed put is only logged, and the state payload is still built and sent.
     */
    private void reportResult(Context context, int state, JSONObject msg){
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("groupid", msg.optString("groupid", ""));
            paramsObj.put("pushmsgid", msg.optString("pushmsgid", ""));
            paramsObj.put("type", msg.optInt("pushchannel", 12));
        }catch (Exception e){
            HonorPushChannel.logError("paramsObj", e);
        }
        String st = StateJsonBuilder.buildState(context, state, paramsObj);
        PushResultSender.getInstance(context).send(st);
    }

    @Override
    public void onMessageReceived(com.hihonor.push.sdk.PushDataMessage pushMessage2) {
        super.onMessageReceived(pushMessage2);
        // A null message becomes an empty string, which JSONObject rejects, so it lands in the
        // catch below and nothing is reported.
        String msg = (pushMessage2 != null) ? pushMessage2.getData() : "";
        HonorPushChannel.logMessage("msg = " + msg);
        try {
            JSONObject m = new JSONObject(msg);
            // getString throws when pushmsgid is missing, so such a message is logged and never
            // reported.
            String msgId = m.getString("pushmsgid");
            long expired = m.optLong("expired", 0);
            m.put("pushchannel", 12);
            int state;
            // An expiry of 0 means the message never expires. Otherwise, for example, expired 1000
            // against a clock of 1500 gives state 103.
            if(expired != 0 && expired <= PushClock.getTime(this)) {
                // expired
                state = 103;
            }else if(PushMessageStore.getInstance(this).hasReceived(msgId)){
                // already received
                state = 102;
            }else {
                if(m.optInt("passthrough", 0) == 1) {
                    PassThroughHandler.handlePassThroughMessage(this, m);
                    // The id is marked as received here only on the pass-through path.
                    PushMessageStore.getInstance(this).markReceived(msgId);
                }else {
                    PushMessageStore.getInstance(this).handleNotification(m);
                }
                // arrived
                state = 101;
            }
            reportResult(this, state, m);
        }catch (Exception e){
            HonorPushChannel.logMessage("onMessageReceived Exception: " + e.toString());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        HonorPushChannel.logMessage("onNewToken token:" + token);
        if (!TextUtils.isEmpty(token)) {
            PushUtils.saveToken(this, 12, token);
        }
    }
}
