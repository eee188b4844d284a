/*
 * Defers opening the underlying stream until the first read, skip or available call, then forwards
 * each such call to the stream returned by the subclass's openDelegate. The opened delegate and
 * any failure from opening it are held in two fields that only synchronized methods write. mark
 * stores nothing because reset reopens through openDelegate rather than rewinding.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class LazyInputStream2 extends InputStream {
    private InputStream delegate;
    private IOException failure;

    // Opens the delegate on first use; a failed open is remembered and rethrown
    private synchronized InputStream inputStream() throws IOException {
        InputStream openDelegate;
        // Checked before the null test, so once an open has failed, openDelegate is never called
        // again, even after reset.
        IOException error = this.failure;
        if (error != null) {
            throw error;
        }
        if (this.delegate == null) {
            try {
                openDelegate = openDelegate();
                this.delegate = openDelegate;
            } catch (IOException e) {
                this.failure = e;
                throw e;
            }
        }
        return this.delegate;
    }

    @Override
    public int available() throws IOException {
        return inputStream().available();
    }

    @Override
    public void close() throws IOException {
        // Avoids opening a delegate just to close it; after a failed open the delegate stays null,
        // so close returns quietly.
        if (this.delegate == null) {
            return;
        }
        inputStream().close();
    }

    protected abstract InputStream openDelegate() throws IOException;

    @Override
    public int read() throws IOException {
        return inputStream().read();
    }

    @Override
    public synchronized void reset() throws IOException {
        // Closes and drops the delegate, so the next read calls openDelegate again. A remembered failure
        // still makes every later call throw.
        InputStream openDelegate = this.delegate;
        this.delegate = null;
        if (openDelegate != null) {
            openDelegate.close();
        }
    }

    @Override
    public long skip(long count) throws IOException {
        return inputStream().skip(count);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return inputStream().read(buffer);
    }

    @Override
    public void mark(int readLimit) {
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inputStream().read(buffer, offset, length);
    }
}
