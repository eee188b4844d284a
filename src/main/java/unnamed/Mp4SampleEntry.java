/*
 * Reads one fixed-size table entry into the inherited counters. The entry starts at tableOffset
 * plus idx times entrySize, and each field is read through one 8-byte buffer ordered by the
 * header's endianness.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Mp4SampleEntry extends TrafficCounter {
   public Mp4SampleEntry(DataReader decoder, ElfStructure header, long idx) throws IOException {
      
      ByteBuffer buffer = ByteBuffer.allocate(8);
      
      if (header.bigEndian)
         buffer.order(ByteOrder.BIG_ENDIAN);
      else
         buffer.order(ByteOrder.LITTLE_ENDIAN);
      
      // Example: tableOffset 64, entrySize 48 and idx 2 give 160, so the reads start at 160, 168,
      // 176 and 200.
      long offset = header.tableOffset + idx * header.entrySize;
      this.rxBytes = decoder.readWord(buffer, offset);
      this.txBytes = decoder.readLong(buffer, offset + 8l);
      this.rxPackets = decoder.readLong(buffer, offset + 16l);
      this.txPackets = decoder.readLong(buffer, offset + 40l);
   }
}
