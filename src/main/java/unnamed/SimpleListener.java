/*
 * Callback with a completion signal and a per-event notification that carries a non-null event.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface SimpleListener {
    void onDone();

    void onEvent(@NonNull ListenerEvent event);

}
