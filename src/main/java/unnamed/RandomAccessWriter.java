/*
 * Contract for a writer that can reserve space, seek to a byte position, and then write, flush and
 * close.
 */
package unnamed;

import java.io.IOException;

public interface RandomAccessWriter {
    void reserve(long size) throws IOException, IllegalAccessException;

    void write(byte[] buf, int offset, int bufLen) throws IOException;

    void close() throws IOException;

    void flush() throws IOException;

    void seek(long position) throws IOException, IllegalAccessException;
}
