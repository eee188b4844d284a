/*
 * Decodes a packet header: after the base decode it reads a long sequence, then the code and
 * length shorts, in that order.
 */
package unnamed;

public class PacketHeader extends BaseMessage4 {

    public long sequence = 0;
    public short code = 0;
    public short length = 0;

    @Override
    public void decode(byte[] content) {
        super.decode(content);
        sequence = readLong();
        code = readShort();
        length = readShort();
    }

}
