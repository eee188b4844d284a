/*
 * On any handler message, reports the stored exception as a failure to the watchdog task's
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TimeoutCallback implements Handler.Callback {
    final TimeoutWatchdog watchdog;
    final NetworkException exception;

    TimeoutCallback(TimeoutWatchdog watchdog, NetworkException exception) {
        this.watchdog = watchdog;
        this.exception = exception;
    }

    @Override
    public boolean handleMessage(Message msg) {
        watchdog.task.callback.onFailure(exception);
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
