/*
 * Writes a fixed int tag, then the flags long, and returns the bytes from BaseMessage4.encode.
 */
package unnamed;

public class BitmaskBean extends BaseMessage4 {

    public long flags = 0x0;

    @Override
    public byte[] encode() {
        writeInt(0x030075);
        writeLong(flags);
        return super.encode();
    }
}
