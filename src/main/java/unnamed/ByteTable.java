/*
 * Serializes a packet whose 10-byte header holds typeCode (int), length (int) and flags (short),
 * with length exposed as the version. When writing, typeCode is set to the total number of bytes
 * written, so the first field records the packet size. fromBytes reads the three header fields in
 * the same order they are written. The identifier is stored but not written by toBytes.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteTable extends BufferPacket<TypedPayloadHeader> {

    private TypedPayloadHeader header = new TypedPayloadHeader();

    protected String identifier = null;

    @Override
    public byte[] toBytes(){
        prepareBuffer(0);
        // The buffer position after prepareBuffer is the total written size. For example, 10
        // header bytes plus 6 body bytes gives 16.
        this.header.typeCode = this.writeBuffer.position();
        super.writeBuffer.putInt(0,this.header.typeCode);
        // The fields go at absolute offsets 0, 4 and 8, so writing them does not move the buffer
        // position.
        super.writeBuffer.putInt(4,this.header.length);
        super.writeBuffer.putShort(8,this.header.flags);
        // Copies exactly typeCode bytes from position 0, which covers the header and everything
        // written after it.
        byte[] byteArray = new byte[header.typeCode];
        ((Buffer) writeBuffer).position(0);
        writeBuffer.get(byteArray);
        // The write buffer is dropped, so calling toBytes again needs a fresh prepareBuffer.
        writeBuffer = null;

        return byteArray;
    }

    @Override
    public void fromBytes(byte[] data) {
        readBuffer = ByteBuffer.wrap(data);
        header.typeCode = readInt();
        header.length = readInt();
        header.flags = readShort();
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getVersion() {
        return header.length;
    }

    @Override
    public TypedPayloadHeader getHeader() {
        return header;
    }

    public void setFlags(short flags) {
        this.header.flags = flags;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setVersion(int value) {
        header.length = value;
    }
}
