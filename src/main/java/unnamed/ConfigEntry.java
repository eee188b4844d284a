/*
 * Holds one configuration entry and serializes it as a fixed sequence of DataOutput primitives,
 * which read consumes in exactly the same order. The stream has no field names or version, so any
 * change to the order in write must be made in read as well. Strings and the id array carry a null
 * marker, so null values survive a round trip.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ConfigEntry implements ByteBufferWriter {

    private String code;
    private String title;
    private String label;
    private int[] ids;
    private String tag;
    /**
     * status, startTime, endTime and sortOrder start at -1, and that value is written unchanged if
     * they are never set.
     */
    private int status = -1;
    private int type;
    private long startTime = -1;
    private long endTime = -1;
    private boolean enabled;
    private int sortOrder = -1;

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Deprecated
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Writes every field, in declaration order, for {@link #read}; {@code data} is not used. */
    @Override
    public void write(DataOutput out, ByteBuffer data) throws IOException {
        writeString(out, data, code);
        writeString(out, data, title);
        writeString(out, data, label);
        // A length of -1 stands for a null array, distinct from 0 for an empty one.
        out.writeInt(ids == null ? -1 : ids.length);
        if (ids != null) {
            for (int id : ids) {
                out.writeInt(id);
            }
        }
        writeString(out, data, tag);
        out.writeInt(status);
        out.writeInt(type);
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeBoolean(enabled);
        out.writeInt(sortOrder);
    }

    /** Reads the fields that {@link #write} wrote. */
    public void read(DataInput in, ByteBuffer data) throws IOException {
        code = readString(in, data);
        title = readString(in, data);
        label = readString(in, data);
        int n = in.readInt();
        // A negative length restores null and the loop runs zero times. A written empty array
        // reads back as a new int[0], and a null one as null.
        ids = n < 0 ? null : new int[n];
        for (int i = 0; i < n; i++) {
            ids[i] = in.readInt();
        }
        tag = readString(in, data);
        status = in.readInt();
        type = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        enabled = in.readBoolean();
        sortOrder = in.readInt();
    }

    /** Writes {@code value}, null included, for {@link #readString}; {@code data} is not used. */
    public static void writeString(DataOutput out, ByteBuffer data, String value) throws IOException {
        // The boolean flag comes first so readString knows whether a string follows. writeUTF
        // throws UTFDataFormatException when the encoded text exceeds 65535 bytes.
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    /** Reads a string that {@link #writeString} wrote. */
    public static String readString(DataInput in, ByteBuffer data) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }
}
