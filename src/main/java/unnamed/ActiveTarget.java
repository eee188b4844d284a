/*
 * Contract that reports whether a target is active and gives its optional session.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ActiveTarget {
    public boolean isActive();

    @Nullable
    public CoroutineContext2 getSession();
}
