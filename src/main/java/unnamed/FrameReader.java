/*
 * Declares a closeable reader of HTTP/2 connection frames that hands each frame it reads to the
 * FrameHandler method for that frame's type.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

/** Reads HTTP2 connection frames. */
public interface FrameReader extends Closeable {
  /**
   * Expected before any frames are read, since HTTP/2 opens every connection with a preface.
   */
  void readConnectionPreface() throws IOException;

  /**
   * Reads the next frame and passes it to the matching handler method.
   */
  boolean nextFrame(FrameHandler handler) throws IOException;

  /** Receives the frames read by {@link #nextFrame}. */
  interface FrameHandler {
    void data(boolean inFinished, int streamId, ByteSource source, int length) throws IOException;

    void headers(boolean inFinished, boolean inFinished2, int streamId, int associatedStreamId,
                 List<Header2> headerBlock, FrameType headersMode);

    void settings(boolean clearPrevious, PropertySlots settings);

    void ackSettings();

    /**
     * An ack of true marks a reply to an earlier ping, and the two ints carry its payload.
     */
    void ping(boolean ack, int payload1, int payload2);

    void goAway(int lastGoodStreamId, ErrorCode3 errorCode, ByteString debugData);

    void windowUpdate(int streamId, long windowSizeIncrement);

    void rstStream(int streamId, ErrorCode3 errorCode);

    void pushPromise(int streamId, int promisedStreamId, List<Header2> requestHeaders)
            throws IOException;

    void priority(int streamId, int streamDependency, int weight, boolean exclusive);
  }
}
