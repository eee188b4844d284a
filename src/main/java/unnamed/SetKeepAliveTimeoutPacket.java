/*
 * Encodes and decodes a message that carries a keep-alive timeout in seconds as a 16-bit value
 * after the command header.
 */
package unnamed;

public class SetKeepAliveTimeoutPacket extends BaseMessage4 {
    private short timeoutSec;

    public void setTimeoutSec(short timeoutSec) {
        this.timeoutSec = timeoutSec;
    }

    @Override
    public byte[] toBytes() {
        writeCommandHeader(196736);
        writeShort(this.timeoutSec);
        // The short is written after the header, and fromBytes lets the base class read the bytes
        // before it reads the short back.
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] bytes) {
        super.fromBytes(bytes);
        this.timeoutSec = readShort();
    }

    @Override
    public String toString() {
        return "PSetKeepAliveTimeout={ timeoutSec=" + ((int) this.timeoutSec) + "}";
    }
}
