package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes data stored on ByteBuffer object into DataOutput stream.
 */
public interface ByteBufferWriter {
    /**
     * Writes the buffer's content to out. Stream failures surface as IOException.
     */
    void write(DataOutput out, ByteBuffer data)
            throws IOException;
}
