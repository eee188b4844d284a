/*
 * InputStream that opens its real stream lazily on first use through the subclass's getInputStream
 * and forwards each read, skip and available call to it. All opening goes through the synchronized
 * inputStream method, which caches the opened stream and remembers the first opening failure.
 * reset closes the current stream and forgets it, so the next use opens a fresh one by calling
 * getInputStream again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class LazyInputStream extends InputStream {
    /**
     * First IOException thrown by getInputStream; once set, every later use of the stream rethrows
     * this same exception instead of retrying.
     */
    private IOException failure;
    /**
     * Underlying stream, null until first use and again after reset.
     */
    private InputStream stream;

    /**
     * Synchronized so two threads using the stream for the first time open it only once.
     */
    private synchronized InputStream inputStream() throws IOException {
        IOException iOException = this.failure;
        if (iOException == null) {
            if (this.stream == null) {
                try {
                    this.stream = getInputStream();
                } catch (IOException e) {
                    this.failure = e;
                    throw e;
                }
            }
        } else {
            throw iOException;
        }
        return this.stream;
    }

    /**
     * Called again after each reset, so an implementation must return a new stream positioned at
     * the start for reset to rewind.
     */
    protected abstract InputStream getInputStream() throws IOException;

    @Override // java.io.InputStream
    public int available() throws IOException {
        return inputStream().available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // If nothing was opened yet, close returns without opening a stream only to close it.
        if (this.stream == null) {
            return;
        }
        inputStream().close();
    }

    @Override // java.io.InputStream
    public void mark(int readLimit) {
    }

    /**
     * Reports mark support because reset rewinds by reopening through getInputStream, so the
     * readLimit given to mark is never needed.
     */
    @Override // java.io.InputStream
    public boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        return inputStream().read();
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        // Closes and drops only the current stream, so the next read calls getInputStream again. A
        // recorded failure is not cleared.
        InputStream current = this.stream;
        this.stream = null;
        if (current != null) {
            current.close();
        }
    }

    @Override // java.io.InputStream
    public long skip(long byteCount) throws IOException {
        return inputStream().skip(byteCount);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        return inputStream().read(buffer);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream().read(buffer, offset, length);
    }
}
