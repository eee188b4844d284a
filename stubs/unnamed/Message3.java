// Stand-in for the IM SDK core's protocol status message (the IM SDK is not in this build).
package unnamed;

/**
 * A status reply of the IM server, with its result code.
 */
public class Message3 {
    private int code;

    /** The result code. */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
