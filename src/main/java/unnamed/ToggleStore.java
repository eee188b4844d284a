/*
 * Holds a process-wide flag, false by default; volatile makes a write from one thread visible to
 * readers on other threads.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ToggleStore {

    private static volatile boolean enabled = false;
    private static final Set<String> knownKeys = new HashSet<>();

    public static boolean getEnabled() {
        return enabled;
    }
}
