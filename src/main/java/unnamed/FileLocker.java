/*
 * Opens a file for writing and blocks on an exclusive lock over its channel, keeping the stream
 * and the lock together until close releases the lock and then closes the stream. Opening through
 * FileOutputStream creates the file, or truncates an existing one to zero length, before the lock
 * is taken.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * Holds an exclusive lock on a file until it is closed.
 */
public final class FileLocker implements Closeable {
  private final FileOutputStream stream;

  @Nullable
  private final FileLock lock;

  private FileLocker(File file) throws IOException {
    this.stream = new FileOutputStream(file);
    try {
      // lock blocks until no other holder keeps an overlapping lock; if it throws, the stream is
      // closed before the exception is rethrown, so the descriptor does not leak.
      this.lock = this.stream.getChannel().lock();
    } catch (Throwable throwable) {
      this.stream.close();
      throw throwable;
    }
    if (this.lock == null) {
      this.stream.close();
    }
  }

  // Releases the lock and closes the stream
  @Override
  public void close() throws IOException {
    try {
      final FileLock lock = this.lock;
      if (lock != null) {
        lock.release();
      }
    } finally {
      // In finally, so the stream is closed even when release throws.
      this.stream.close();
    }
  }

  public static FileLocker open(File file) throws IOException {
    return new FileLocker(file);
  }
}
