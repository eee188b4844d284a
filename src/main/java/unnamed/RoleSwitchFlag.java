package unnamed;

/**
 * Marks that the role or merchant changed, so the home page reloads its data the next time it
 * shows. Process-wide; starts as false.
 */
public final class RoleSwitchFlag {
    private static volatile boolean changed;

    private RoleSwitchFlag() {
    }

    /** Returns whether a change is waiting to be picked up. */
    public static boolean isChanged() {
        return changed;
    }

    /** Sets or clears the pending change. */
    public static void setChanged(boolean value) {
        changed = value;
    }
}
