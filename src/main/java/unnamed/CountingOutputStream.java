package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that counts the bytes written through it.
 */
public class CountingOutputStream extends FilterOutputStream {

    /**
     * Total bytes written through this stream. A long avoids overflow past 2 GiB.
     */
    private long count;

    public CountingOutputStream(final OutputStream out) {
        super(out);
    }

    @Override
    public void write(final int byteVal) throws IOException {
        out.write(byteVal);
        count++;
    }

    @Override
    public void write(final byte[] bts, final int off, final int len) throws IOException {
        // Do not call the superclass method since it writes byte by byte
        out.write(bts, off, len);
        // The count grows only after the write returns. A throwing write leaves it unchanged.
        count += len;
    }

    public long getCount() {
        return count;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

}
