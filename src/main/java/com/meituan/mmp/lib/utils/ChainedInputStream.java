/*
 * Presents an enumeration of input streams as one stream, reading each to its end before moving
 * on. current is the stream being read, or null once the enumeration is exhausted. nextStream
 * closes the stream it leaves before advance pulls the next one.
 */
package com.meituan.mmp.lib.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public class ChainedInputStream extends InputStream {
    Enumeration<? extends InputStream> streams;
    InputStream current;

    public ChainedInputStream(Enumeration<? extends InputStream> streams) {
        this.streams = streams;
        advance();
    }

    final void nextStream() throws IOException {
        if (current != null) {
            current.close();
        }
        advance();
    }


    private void advance() {
        if (streams.hasMoreElements()) {
            current = streams.nextElement();
            // A null element throws NullPointerException instead of being taken as the end of
            // data.
            Objects.requireNonNull(current);
        } else {
            current = null;
        }
    }


    @Override
    public int available() throws IOException {
        // Counts only the current stream, not the rest of the chain.
        return (current == null) ? 0 : current.available();
    }

    @Override
    public int read() throws IOException {
        while (current != null) {
            int c = current.read();
            if (c != -1)
                return c;
            nextStream();
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (current == null) {
            return -1;
        }
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }

        // Any non-positive count from the current stream is treated as its end, so the loop
        // advances until some stream yields bytes or the chain runs out.
        do {
            int n = current.read(b, off, len);
            if (n > 0)
                return n;
            nextStream();
        } while (current != null);

        return -1;
    }

    @Override
    public void close() throws IOException {
        // Each pass closes the current stream and pulls the next, so every stream left in the
        // enumeration is opened and then closed.
        do {
            nextStream();
        } while (current != null);
    }
}
