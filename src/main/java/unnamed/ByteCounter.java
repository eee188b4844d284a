/*
 * Passes each byte array through unchanged while recording its length. getChannel returns that
 * length as an IntPair2 (chunk, total) and resets both fields to zero.
 */
package unnamed;

public class ByteCounter implements BinaryCodec {

    private int totalLength = 0;
    private int chunkLength = 0;

    @Override
    public byte[] exchange(int channel, boolean broadcast, byte[] bytes) throws Exception {
        // Both fields get the same length, so a later getChannel returns equal values.
        chunkLength = bytes.length;
        totalLength = bytes.length;
        return bytes;
    }

    @Override
    public IntPair2 getChannel() {
        IntPair2 pair = new IntPair2(chunkLength, totalLength);
        // Resetting here means a second getChannel with no exchange in between returns (0, 0).
        chunkLength = 0;
        totalLength = 0;
        return pair;
    }
}
