/*
 * Adapts a ByteSource to InputStream by passing available, both reads and skip straight to it,
 * with no buffering of its own.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * With a null source available() and skip() return 0, and both read methods return -1.
 */
class SourceInputStream extends InputStream {
  /**
   * Protected and not final, so a subclass can swap or clear it, and clearing it makes the stream
   * report end of data.
   */
  protected ByteSource source;

  SourceInputStream(ByteSource source) {
    this.source = source;
  }

  @Override
  public int available() throws IOException {
    return source == null ? 0 : source.available();
  }

  @Override
  public int read() throws IOException {
    return source == null ? -1 : source.read();
  }

  @Override
  public long skip(long n) throws IOException {
    return source == null ? 0 : source.skip(n);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    return source == null ? -1 : source.read(buffer, offset, length);
  }
}
