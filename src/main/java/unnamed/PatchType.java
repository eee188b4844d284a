/*
 * Maps a one-byte patch code to a patch kind; fromCode returns BSDIFF for 0 and null for any other
 * code.
 */
package unnamed;

public enum PatchType {

    BSDIFF((byte) 0);

    PatchType(byte code) {
        this.code = code;
    }

    public static PatchType fromCode(byte code) {
        switch (code) {
            case 0:
                return BSDIFF;
            default:
                return null;
        }
    }

    public final byte code;
}
