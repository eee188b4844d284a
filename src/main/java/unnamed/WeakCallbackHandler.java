/*
 * Delivers messages on the main thread to a callback that it holds only weakly, so the handler
 * doesn't keep the callback alive; once the callback has been collected, messages are silently
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {
    private WeakReference<T> callbackRef;
    public WeakCallbackHandler(T t){
        // Bound to the main looper, so handleMessage always runs on the main thread whichever
        // thread posts.
        super(Looper.getMainLooper());
        callbackRef=new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message message) {
        T t=callbackRef.get();
        if(t!=null){
            t.handleMessage(message);
        }
    }
}
