/*
 * Contract that fetches the bytes for a MessageData, with a force flag, and exposes an IntPair2
 * source.
 */
package unnamed;

public interface ByteSource2 {
    byte[] fetchBytes(MessageData messageData, boolean force) throws Exception;

    IntPair2 getSource();
}
