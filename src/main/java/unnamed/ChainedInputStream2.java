/*
 * Reads an array of input streams as one continuous stream, moving to the next stream when the
 * current one reports end of input. currentIndex and bytesReadInStream record the position; close
 * and reset both return it to the first stream. mark and skip always fail, and markSupported
 * returns false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class ChainedInputStream2 extends InputStream {
  protected InputStream[] streams;
  protected int           currentIndex;
  protected int           bytesReadInStream; // number of bytes read in current stream

  public ChainedInputStream2(InputStream... streams) {
    super();
    this.streams = streams;
    this.currentIndex = 0;
  }

  @Override
  public int available() throws IOException {
    // Sums what the remaining streams report, but returns 0 as soon as any one reports 0. For
    // example, 5 and 3 give 8, while 5, 0 and 3 give 0.
    int totalAvailable = 0;
    for (int i = currentIndex; i < streams.length; i++) {
      int available = streams[i].available();
      if (available > 0) {
        totalAvailable += available;
      } else {
        return 0;
      }
    }
    return totalAvailable;
  }

  @Override
  public synchronized void close() throws IOException {
    for (InputStream stream : streams) {
      stream.close();
    }
    bytesReadInStream = 0;
    currentIndex = 0;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public synchronized void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int read() throws IOException {
    // On end of input, moves to the next stream and recurses, so recursion depth grows with
    // consecutive empty streams. The last stream's -1 is returned as is. An empty array makes the
    // first read throw ArrayIndexOutOfBoundsException.
    int data = streams[currentIndex].read();
    if (data < 0) {
      if (currentIndex < streams.length - 1) {
        ++currentIndex;
        bytesReadInStream = 0;
        data = read();
      }
    } else {
      bytesReadInStream++;
    }
    return data;
  }

  @Override
  public synchronized void reset() throws IOException {
    for (InputStream stream : streams) {
      // Every inner stream must support reset itself, because its IOException ends the loop.
      stream.reset();
    }
    bytesReadInStream = 0;
    currentIndex = 0;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    // A single call never spans two streams, so a short read from the current stream is returned
    // unchanged even when later streams have data.
    int ret = streams[currentIndex].read(b, off, len);
    if (ret < 0) {
      if (currentIndex < streams.length - 1) {
        ++currentIndex;
        bytesReadInStream = 0;
        return read(b, off, len);
      }
    } else {
      bytesReadInStream += ret;
    }
    return ret;
  }

  @Override
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  public InputStream[] getStreams() {
    return streams;
  }

  @Override
  public long skip(long n) throws IOException {
    throw new IOException("unsupported operation: skip");
  }
}
