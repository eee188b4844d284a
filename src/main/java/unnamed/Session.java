package unnamed;

/**
 * One loaded IM session as the IM screens get it: its type and the data loaded for it.
 */
public class Session {
    private final short type;
    private final Object data;

    public Session(short type, Object data) {
        this.type = type;
        this.data = data;
    }

    public short getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
