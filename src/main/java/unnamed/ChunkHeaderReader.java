/*
 * Reads an eight-byte time value from one table entry, 44 bytes into the entry at tableOffset +
 * index × entrySize, in the structure's declared byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeaderReader extends TimedBase {


    /**
     * 解析 chunk 的 header
     */
    public ChunkHeaderReader(ElfReader reader, ElfStructure structure, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);//固定长度 8 个字节
        buffer.order(structure.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.timeMillis = reader.readLong(buffer, structure.tableOffset + index * structure.entrySize + 44L);
    }
}
