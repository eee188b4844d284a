/*
 * Handler callback that turns one message code into an error report on the delegate and leaves
 * every other message to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ErrorMessageHandler implements Handler.Callback {

    public final ErrorHandler5 delegate;

    @Override
    public boolean handleMessage(Message msg) {
        // message 1001 reports error code 8002003 to the delegate
        if (msg != null && msg.what == 1001) {
            delegate.onError(8002003);
            return true;
        }

        // Returning false lets the Handler run its own handleMessage for null messages and any
        // other what value.
        return false;
    }

    public ErrorMessageHandler(ErrorHandler5 delegate) {
        this.delegate = delegate;
    }
}
