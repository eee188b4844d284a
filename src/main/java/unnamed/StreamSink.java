/*
 * Sink that takes frames and byte-range writes, then is destroyed.
 */
package unnamed;

public interface StreamSink {
    void onFrame(Frame frame);
    void writeData(byte[] data, int offset, int length, int option, int flags, int mode, int payloadSize, boolean isEnd);
    void destroy();
}
