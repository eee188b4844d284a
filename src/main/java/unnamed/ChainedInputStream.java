/*
 * Reads a sequence of input streams as one, moving on to the next stream from the enumeration when
 * the current one is exhausted. The current stream is held in in, and closeCurrent closes it and
 * advances, so in is null only once the enumeration is used up. The constructor opens the chain by
 * fetching the first element.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public class ChainedInputStream extends InputStream {
    InputStream in;
    Enumeration<? extends InputStream> e;

    public ChainedInputStream(Enumeration<? extends InputStream> e) {
        this.e = e;
        nextStream();
    }

    private void nextStream() {
        if (e.hasMoreElements()) {
            in = e.nextElement();
            // A null element stops the chain with an exception rather than being taken as the end.
            if (in == null)
                throw new NullPointerException();
        } else in = null;
    }

    final void closeCurrent() throws IOException {
        if (in != null)
            in.close();
        nextStream();
    }

    @Override
    public void close() throws IOException {
        // Closes the current stream, then fetches and closes each later one, including streams
        // never read.
        do {
            closeCurrent();
        } while (in != null);
    }

    @Override
    public int read() throws IOException {
        while (in != null) {
            int c = in.read();
            if (c != -1) return c;
            closeCurrent();
        }
        return -1;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        if (in == null) {
            return -1;
        }
        Objects.requireNonNull(b);
        // Same bounds rule as InputStream: off and len must be non-negative and fit inside b, e.g.
        // length 10 with off 8 allows len up to 2.
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }
        do {
            int n = in.read(b, off, len);
            // A read returning 0 or -1 moves to the next stream, so the caller gets either data or
            // -1 at the very end.
            if (n > 0) return n;
            closeCurrent();
        } while (in != null);
        return -1;
    }

    @Override
    public int available() throws IOException {
        // Reports only the current stream's count, not a total over the later streams.
        return (in == null) ? 0 : in.available();
    }

}
