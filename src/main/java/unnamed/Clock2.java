/*
 * Gives the current time as a long and may be called from any thread.
 */
package unnamed;

import android.support.annotation.AnyThread;

public interface Clock2 {

    @AnyThread
    long now();
}
