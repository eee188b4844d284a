/*
 * Receives the outcome of an asynchronous push-message task and forwards a successfully parsed
 * PushDataMessage, after logging its id, to the HonorMessageService given at construction.
 */
package unnamed;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.PushDataMessage;

import org.json.JSONException;

public class PushMessageListener implements Listener<PushDataMessage> {
    public final HonorMessageService service;

    public PushMessageListener(HonorMessageService honorMessageService) {
        this.service = honorMessageService;
    }

    @Override
    public void onResult(TaskResult<PushDataMessage> taskResult) {
        // A successful task with no data is only logged, and a failed task triggers no call on the
        // service.
        if (taskResult.isSuccess()) {
            PushDataMessage data = (PushDataMessage) taskResult.getData();
            if (data != null) {
                Log.i("HonorMessageService", "onMessageReceived. msgId is " + data.getMsgId());
                this.service.onMessageReceived(data);
                return;
            }
            Log.i("HonorMessageService", "parse remote data failed.");
            return;
        }
        if (taskResult.getException() instanceof JSONException) {
        }
    }
}
