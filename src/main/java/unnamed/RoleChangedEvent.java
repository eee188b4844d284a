package unnamed;

/**
 * Posted on the event bus after the user's role has changed; carries the new role where the
 * poster knows it (0 otherwise).
 */
public final class RoleChangedEvent {

    private final int role;

    public RoleChangedEvent() {
        this(0);
    }

    public RoleChangedEvent(int role) {
        this.role = role;
    }

    /**
     * The new role, or 0 when the poster did not name one.
     */
    public int getRole() {
        return role;
    }
}
