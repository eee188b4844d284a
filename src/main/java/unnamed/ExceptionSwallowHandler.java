/*
 * Handles every thread error by returning true and does nothing else with the exception or the
 * report manager.
 */
package unnamed;

import android.support.annotation.NonNull;

@Deprecated
public class ExceptionSwallowHandler implements ThreadErrorHandler {

    @Override
    public synchronized boolean handleException(int i, Thread t, Throwable ex, @NonNull final ReportManager rm) {
        return true;
    }
}
