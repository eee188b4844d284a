/*
 * Sends or receives a byte payload at an address and exposes its channel.
 */
package unnamed;

public interface BinaryCodec {
    byte[] exchange(int address, boolean write, byte[] data) throws Exception;

    IntPair2 getChannel();
}
