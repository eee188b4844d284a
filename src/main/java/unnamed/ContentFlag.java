/*
 * Content kinds as single-bit flags; for example, mask 0x05 contains IMAGE and TEXT.
 */
package unnamed;

public enum ContentFlag {
    IMAGE(0x01), TRACE(0x02), TEXT(0x04);
    public final int flag;

    ContentFlag(int flag) {
        this.flag = flag;
    }

    public boolean containsFlag(int flags) {
        return (flags & flag) != 0x00;
    }
}
