// Stand-in for the IM SDK's message-type table (the IM SDK is not in this build). Without the SDK's
// message engine no message type is registered, so both lists are empty.
package unnamed;

/**
 * The message types the IM SDK knows, ascending.
 */
public final class MsgTypeIds {
    private MsgTypeIds() {
    }

    /** All registered message types, ascending. */
    public static int[] getAllTypes() {
        return new int[0];
    }

    /** The message types the input panel can send, ascending. */
    public static int[] getInputTypes() {
        return new int[0];
    }
}
