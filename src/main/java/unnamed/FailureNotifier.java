/*
 * A Runnable that, when run, passes a stored failure code and message to a callback, and does
 * nothing if the callback is null.
 */
package unnamed;

public class FailureNotifier implements Runnable {

    public final TokenCallback2 callback;

    public final int code;

    public final String message;

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    public FailureNotifier(TokenRequester owner, TokenCallback2 callback, int code, String errorMessage) {
        this.callback = callback;
        this.code = code;
        this.message = errorMessage;
    }
}
