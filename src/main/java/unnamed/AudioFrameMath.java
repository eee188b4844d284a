/*
 * Converts between byte positions and microsecond times for block-based audio data. The
 * constructor fixes the format values. setRange then gives the data start and length, which
 * getDurationMicros and microsToAlignedOffset read. isConfigured reports whether both values are
 * nonzero. The sampleRate field is the bytes-per-second factor in both the micros-to-bytes and
 * bytes-to-micros conversions.
 */
package unnamed;

final class AudioFrameMath {

    private final int channels;
    private final int frameRate;
    private final int sampleRate;
    private final int bytesPerSample;
    private final int blockSize;
    private final int bitDepth;
    private long startOffset;
    private long dataLength;

    public AudioFrameMath(int channels, int frameRate, int sampleRate, int blockSize, int bytesPerSample, int bitDepth) {
        this.channels = channels;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
        this.bytesPerSample = bytesPerSample;
        this.bitDepth = bitDepth;
    }


    /**
     * The block count divided by frameRate gives the duration. For example, dataLength 176400,
     * blockSize 4 and frameRate 44100 give 44100 blocks, which is 1000000 µs. Before setRange the
     * result is 0, and a zero blockSize or frameRate throws ArithmeticException.
     */
    public long getDurationMicros() {
        return (dataLength / this.blockSize) * 1000000L / this.frameRate;
    }

    public long microsToAlignedOffset(long desiredMicros) {
        long byteOffset = desiredMicros * this.sampleRate / 1000000L;
        int blockSize = this.blockSize;
        // align down to a whole block, but never past the last block
        return Math.min(byteOffset / blockSize * blockSize, this.dataLength - blockSize) + this.startOffset;
    }

    public void setRange(long startOffset, long dataLength) {
        this.startOffset = startOffset;
        this.dataLength = dataLength;
    }

    public int getBytesPerSecond() {
        // This is int arithmetic, so the product can overflow. For example, 44100 × 2 bytes × 2
        // channels gives 176400.
        return this.frameRate * this.bytesPerSample * this.channels;
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public int getChannels() {
        return this.channels;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public long bytesToMicros(long bytes) {
        return bytes * 1000000L / (long) this.sampleRate;
    }

    public boolean isConfigured() {
        return this.startOffset != 0L && this.dataLength != 0L;
    }
}
