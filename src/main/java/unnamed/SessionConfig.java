package unnamed;

/**
 * The IM screens' session settings: the type of session they show.
 */
public class SessionConfig {
    /** The session type the screens show; 0, the plain chat, unless the host sets another. */
    private volatile short type;

    public short getType() {
        return type;
    }
}
