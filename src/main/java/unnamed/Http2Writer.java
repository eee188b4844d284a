/*
 * Contract for a writer that emits HTTP/2 connection and stream frames; each write may throw
 * IOException, and closing comes from Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

public interface Http2Writer extends Closeable {

    void applyAndAckSettings(PropertySlots settings) throws IOException;

    void synReply(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header2> headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode3 errorCode) throws IOException;

    void connectionPreface() throws IOException;

    void data(boolean outFinished, int streamId, Buffer source, int byteCount)
            throws IOException;

    void flush() throws IOException;

    int maxDataLength();

    /**
     * The two ints together make up the ping's eight-byte opaque payload, and ack marks a reply to
     * a received ping.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;

    void pushPromise(int streamId, int promisedStreamId, List<Header2> requestHeaders)
            throws IOException;

    void settings(PropertySlots settings) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement)
            throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode3 errorCode, byte[] debugData) throws IOException;
}
