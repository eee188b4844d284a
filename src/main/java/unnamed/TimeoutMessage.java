/*
 * Exception with fixed error code 2000 and the caller's message.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TimeoutMessage extends ErrorCodeException4 {
    public TimeoutMessage(@NonNull String message) {
        super(2000, message);
    }
}
