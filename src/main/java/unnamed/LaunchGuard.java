/*
 * Tracks a one-way lifecycle: init marks it initialized only before finish, and finish takes
 * effect only after init.
 */
package unnamed;

import android.content.Context;

public class LaunchGuard {
    boolean initialized = false;
    boolean finished = false;

    public void init(Context context) {
        if (!initialized && !finished) {
            initialized = true;
        }
    }

    public void finish() {
        if (initialized) {
            finished = true;
        }
    }
}
