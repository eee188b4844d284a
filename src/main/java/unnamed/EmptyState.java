/*
 * Fixed-state ActiveTarget: it reports the active flag given at construction and no session, and
 * toString gives Empty{Active} or Empty{New}.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EmptyState implements ActiveTarget {

    private final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    @Nullable
    public CoroutineContext2 getSession() {
        return null;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public @NotNull String toString() {
        return "Empty{" + (isActive() ? "Active" : "New") + '}';
    }

}
