/*
 * Parses a fixed 144-bit header starting at a byte offset, reading fields of 16, 16, 24, 24, 20,
 * 3, 5 and 36 bits in that order.
 */
package unnamed;

public final class PacketHeader2 {
    public final int frameSize;
    public final int blockSize;
    public final int channels;
    public final int sampleRate;
    public final int sampleCount;
    public final int bitsPerSample;
    public final int channelCount;
    public final long totalSamples;
    public PacketHeader2(byte[] data, int offset) {
        BitArrayReader bitArray = new BitArrayReader(data);
        bitArray.setPosition(offset * 8);
        channels = bitArray.readBits(16);
        sampleRate = bitArray.readBits(16);
        blockSize = bitArray.readBits(24);
        frameSize = bitArray.readBits(24);
        sampleCount = bitArray.readBits(20);
        // The 3-bit and 5-bit fields are stored minus one, which gives ranges of 1 to 8 and 1 to
        // 32.
        bitsPerSample = bitArray.readBits(3) + 1;
        channelCount = bitArray.readBits(5) + 1;
        // 36 位计数：高 4 位与低 32 位拼接
        totalSamples = ((bitArray.readBits(4) & 0xfL) << 32) | (bitArray.readBits(32) & 0xffffffffL);
    }

    public int getFrameBytes() {
        return sampleCount * channelCount;
    }

    public long getDurationMicros() {
        // For example, 441000 total samples with a sampleCount of 44100 gives 10000000; a
        // sampleCount of 0 throws ArithmeticException.
        return totalSamples * 1000000L / sampleCount;
    }
}
