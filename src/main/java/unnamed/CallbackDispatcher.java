/*
 * Calls the callback's onDone hook once when it is not null; dispatch passes an
 * AbstractCallbackBase through the same path.
 */
package unnamed;

public class CallbackDispatcher {
    public void invokeCallback(String url, Callback2 callback) {
        if (callback != null) {
            callback.onDone();
        }
    }

    public void dispatch(String url, AbstractCallbackBase abstractCallbackBase) {
        invokeCallback(url, abstractCallbackBase);
    }

    public interface Callback2 {
        void onDone();
    }
}
