/*
 * Copies the readable bytes of an okio Buffer's head segment without consuming them. It reads the
 * Buffer's private head field, then the Segment's data, pos and limit fields, all through
 * reflection. The constructor resolves the fields once and stops early if a lookup fails.
 * takeSegmentBytes then returns null rather than throwing, so null covers a missing field as well
 * as an empty or unreadable buffer. Only the head segment is copied, so a buffer spread over
 * several segments yields just its first part.
 */
package unnamed;

import java.lang.reflect.Field;

import okio.Buffer;

/**
 * Reads the head segment of an okio {@link Buffer} through reflection.
 */
public class BufferSegmentReflector {

    /**
     * Found by name at run time; it stays null if the class cannot be loaded.
     */
    private Class segmentClass;
    private Field headField;
    private Field dataField;
    private Field posField;
    private Field limitField;
    private Field nextField;

    public BufferSegmentReflector() {
        { // Init field
            try {
                headField = Buffer.class.getDeclaredField("head");
                headField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            // Without the head field no segment can be reached, so the segment fields stay null,
            // and takeSegmentBytes then always returns null.
            if (headField == null) {
                return;
            }
        }

        {
            try {
                segmentClass = Class.forName("okio.Segment");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            if (segmentClass == null) {
                return;
            }
            try {
                dataField = segmentClass.getDeclaredField("data");
                posField = segmentClass.getDeclaredField("pos");
                limitField = segmentClass.getDeclaredField("limit");
                nextField = segmentClass.getDeclaredField("next");

                dataField.setAccessible(true);
                posField.setAccessible(true);
                limitField.setAccessible(true);
                nextField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从 buffer 中拿取 segment 的数据
     *
     * @param buffer 源数据
     * @return 拿出来的数据，null 代表失败
     */
    public ByteChunk takeSegmentBytes(Buffer buffer) {
        if (dataField == null
                || posField == null
                || limitField == null
                || nextField == null) {
            return null;
        }

        if (buffer == null) {
            return null;
        }

        Object segment = null;
        try {
            // Only reads the head reference; the buffer's pos is not advanced, so its contents are
            // left as they were.
            segment = headField.get(buffer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (segment == null) {
            return null;
        }

        if (!segmentClass.isInstance(segment)) {
            return null;
        }

        byte[] rawData = null;
        int pos = 0;
        int limit = 0;

        try {
            rawData = (byte[]) dataField.get(segment);
            limit = limitField.getInt(segment);
            pos = posField.getInt(segment);
        } catch (IllegalAccessException e) {
            rawData = null;
        }

        // The readable length is limit minus pos; for example, pos 3 and limit 10 give a 7-byte
        // copy starting at rawData[3].
        int size = limit - pos;

        if (rawData == null) {
            return null;
        } else if (size > 0) {
            byte[] data = new byte[size];
            System.arraycopy(rawData, pos, data, 0, size);
            return new ByteChunk(data, size);
        }

        // Reached when the head segment holds no readable bytes, that is, when limit is not
        // greater than pos.
        return null;
    }
}
