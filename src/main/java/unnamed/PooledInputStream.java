/*
 * Wraps an InputStream in an object taken from a shared static pool so the wrappers can be reused.
 * obtain takes a pooled instance, or makes a new one, and binds it to the stream. The read and
 * skip methods catch IOException, store it and report end of stream, so callers must check
 * getException afterwards. recycle unbinds the stream and returns the instance to the pool.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {
  /**
   * Shared by all threads; every poll and offer locks on it.
   */
  private static final Queue<PooledInputStream> POOL = Util.createQueue(0);
  private InputStream wrapped;

  /**
   * Holds only the latest IOException from a read or skip; recycle clears it.
   */
  private IOException pendingException;

  /**
   * @return A pooled {@link InputStream} that wraps the given {@link InputStream}.
   */
  public static PooledInputStream obtain(InputStream toWrap) {
    PooledInputStream result;
    synchronized (POOL) {
      result = POOL.poll();
    }
    if (result == null) {
      result = new PooledInputStream();
    }
    result.init(toWrap);
    return result;
  }

  PooledInputStream() {
  }

  /**
   * Calling {@link #read()} or {@link #read(byte[])} will not throw, so we provide the exposed
   * exception here.
   */
  public IOException getException() {
    return pendingException;
  }

  /**
   * The old owner must not use the instance after this. wrapped is null, so any further call
   * throws NullPointerException, and obtain may hand the same object to another caller.
   */
  public void recycle() {
    pendingException = null;
    wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int available() throws IOException {
    // available, close, mark and reset pass IOException through, unlike the read and skip methods.
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  void init(InputStream wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      // A failed read returns -1, which cannot be told apart from a real end of stream without
      // getException.
      return wrapped.read(buffer);
    } catch (IOException e) {
      pendingException = e;
    }
    return -1;
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      // A failed skip reports 0 bytes skipped.
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      pendingException = e;
    }
    return 0;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      pendingException = e;
    }
    return -1;
  }

  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      pendingException = e;
    }
    return -1;
  }
}
