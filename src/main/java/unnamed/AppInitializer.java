/*
 * Stores one listener, once per process: the first call to init records it, and every later call
 * returns without changing anything.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

public class AppInitializer {

    private static boolean initialized;

    private static InitListener listener;

    public synchronized static void init(@Nullable Context context, InitListener listener) {
        if (AppInitializer.initialized) {
            return;
        }
        AppInitializer.initialized = true;
        AppInitializer.listener = listener;
    }

}
