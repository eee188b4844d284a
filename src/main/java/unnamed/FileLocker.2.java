package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

/** Helper class for holding an exclusive lock on a file. */
public final class FileLocker implements Closeable {

  private final FileOutputStream stream;
  private final FileLock lock;

  private FileLocker(File file) throws IOException {
    // FileOutputStream truncates the file to zero length.
    stream = new FileOutputStream(file);
    FileLock lock = null;
    try {
      lock = stream.getChannel().lock();
    } finally {
      // lock stays null only if lock() threw; closing here keeps the stream from leaking.
      if (lock == null) {
        stream.close();
      }
    }
    this.lock = lock;
  }

  @Override
  public void close() throws IOException {
    try {
      lock.release();
    } finally {
      // Runs even when release throws.
      stream.close();
    }
  }

  /** Locks the given file, blocking until it is locked. */
  public static FileLocker open(File output) throws IOException {
    return new FileLocker(output);
  }
}
