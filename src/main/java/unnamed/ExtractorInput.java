/*
 * Declares byte input operations. Every method except resetPeekPosition and the three getters can
 * throw IOException or InterruptedException. Reads and peeks fill a caller's buffer from an offset
 * for a given length, and the try variants take an allowEndOfInput flag and return a boolean.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput {

    int read(byte[] buffer, int offset, int length) throws IOException, InterruptedException;
    boolean tryRead(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException;
    void readFully(byte[] buffer, int offset, int length) throws IOException, InterruptedException;
    int skip(int length) throws IOException, InterruptedException;
    void skipFully(int length) throws IOException, InterruptedException;
    boolean tryPeek(byte[] buffer, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException;
    void peekFully(byte[] buffer, int offset, int length) throws IOException, InterruptedException;
    void resetPeekPosition();
    long getPeekPosition();
    void advanceReadPosition(int length) throws IOException, InterruptedException;
    long getPosition();
    long getLength();
}
