/*
 * Decodes an entity by reading its fields from a byte buffer after the parent's decode, so these
 * reads must follow the exact order in which the bytes were written.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class BinaryStateReader extends EntityRecord {

    @Override
    public void decode(byte[] buffer) {
        super.decode(buffer);
        label = readString();
        createdAt = readLong();
        type = readByte();
        description = readString();
        updatedAt = readLong();
        priority = readShort();
        title = readString();
        // Only the map's keys are kept, in its iteration order; a null map leaves ids as it was.
        Map idsMap = readMap(0L, (short) 0);
        if (idsMap != null) {
            ids = new long[idsMap.size()];
            int i = 0;
            for (Long key : (Set<Long>) idsMap.keySet()) {
                ids[i++] = key;
            }
        }
        serialId = readLong();
        count = readInt();
        enabled = readBoolean();
    }
}
