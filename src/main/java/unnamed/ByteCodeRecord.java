/*
 * Serializable record holding a byte code and a need flag; both constructors set locked to false
 * and name to null, and the one-argument constructor sets need to false.
 */
package unnamed;

import java.io.Serializable;

public class ByteCodeRecord implements Serializable {
    public final byte code;
    private final boolean locked;
    private final String name;
    private final boolean need;

    public ByteCodeRecord(byte code) {
        this(code, false);
    }

    public ByteCodeRecord(byte code, boolean need) {
        this.code = code;
        this.locked = false;
        this.name = null;
        this.need = need;
    }
}
