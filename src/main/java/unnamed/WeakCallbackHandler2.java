/*
 * Handler that holds its Callback only through a weak reference and forwards each message while
 * the callback is still reachable. Once the callback has been collected, messages are dropped.
 * Instances are made only through create.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.RestrictTo;

import java.lang.ref.WeakReference;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class WeakCallbackHandler2 extends Handler {
    private WeakReference<Callback> callbackRef;

    private WeakCallbackHandler2(Callback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // get returns null once the callback has been collected, and the message is then skipped.
        Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public static Handler create(Callback cb) {
        return new WeakCallbackHandler2(cb);
    }
}
