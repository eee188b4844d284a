/*
 * Declares a keyed byte store: append with writeBytes, read at an offset with readAt, then
 * complete or close.
 */
package unnamed;

public interface ChunkedDataSource {
    boolean isReady();

    long available() throws CustomException;

    void writeBytes(byte[] b, int len) throws CustomException;

    int readAt(byte[] buf, long offset, int size) throws CustomException;

    void close() throws CustomException;

    void complete() throws CustomException;

    String getKey();
}
