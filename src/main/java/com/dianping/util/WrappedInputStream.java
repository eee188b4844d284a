package com.dianping.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream whose bytes come from a stream made on first use by the subclass. reset()
 * starts the bytes over by making the stream again, so a body can be read more than once.
 */
public abstract class WrappedInputStream extends InputStream {

    private InputStream stream;

    /**
     * Makes the stream the bytes are read from.
     */
    protected abstract InputStream createInputStream() throws IOException;

    private InputStream stream() throws IOException {
        if (stream == null) {
            stream = createInputStream();
        }
        return stream;
    }

    @Override
    public int read() throws IOException {
        return stream().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return stream().read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return stream().available();
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readlimit) {
    }

    @Override
    public synchronized void reset() throws IOException {
        close();
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
