/*
 * Holds the state of a push service connection and reports connection failures to its callback on
 * the client's handler thread. The state counter starts at 1, and states 3 and 4 count as
 * disconnected. notifyFailed turns an integer code into an error through PushErrors.fromCode
 * before delivering it.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.hihonor.push.framework.aidl.IPushInvoke;

import java.util.concurrent.atomic.AtomicInteger;

public class PushConnectionClient implements PushConnection {

    public final AtomicInteger state = new AtomicInteger(1);
    public final PushConnection.OnConnectCallBack callback;
    public volatile IPushInvoke pushInvoke;
    public ErrorHandler5 handler;
    private static final String TAG = "PushConnectionClient";

    public PushConnectionClient(PushConnection.OnConnectCallBack onConnectCallBack) {
        this.callback = onConnectCallBack;
    }

    public boolean isDisconnected() {
        return state.get() == 3 || state.get() == 4;
    }

    public final void notifyFailed(int i) {
        Log.i(TAG, "notifyFailed result: " + i);
        PushConnection.OnConnectCallBack callback = this.callback;
        if (callback != null) {
            // The callback is assumed to be a PushApiClient.ConnectCallback; any other
            // implementation throws ClassCastException here.
            PushApiClient.ConnectCallback connectCallback = (PushApiClient.ConnectCallback) callback;
            // Deliver on the client's handler thread
            if (Looper.myLooper() == connectCallback.client.handler.getLooper()) {
                // When already on the handler's looper, the failure is delivered directly instead
                // of being posted behind other queued messages.
                connectCallback.onFailed(PushErrors.fromCode(i));
            } else {
                // From any other thread, the code is carried in a task posted to that handler, so
                // onFailed still runs on its looper.
                connectCallback.client.handler.post(new NotifyFailedTask(connectCallback, i));
            }
        }
    }
}
