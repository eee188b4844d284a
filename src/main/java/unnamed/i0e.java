package unnamed;

import java.nio.ByteBuffer;

/**
 * This decoder passes each whole input buffer to decodeData and reports a decode failure as a
 * returned value.
 */
public abstract class i0e extends SimpleDecoder2<TimedInputBuffer, OffsetSubtitle, tie> implements sie {

    private final String decoderName;

    protected i0e(String name) {
        // The decoder uses two input buffers and two output buffers.
        super(new TimedInputBuffer[2], new OffsetSubtitle[2]);
        decoderName = name;
        setBufferOffset(1024);
    }

    @Override
    public void setPosition(long position) {

    }

    /**
     * Decodes the given bytes into subtitle data.
     *
     * @param inputBuffer The bytes to decode.
     * @param size The number of valid bytes.
     * @param reset The reset flag passed to the decoder.
     * @return The decoded subtitle data.
     */
    protected abstract SubtitleData decodeData(
        byte[] inputBuffer,
        int size,
        boolean reset) throws tie;

    /**
     * 解码
     *
     * @return 解码失败时返回异常，否则返回 null
     */
    @Override
    protected final tie decodeBuffer(
        TimedInputBuffer inputBuffer, OffsetSubtitle outputBuffer,
        boolean reset) {
        try {
            ByteBuffer inputData = inputBuffer.data;
            // Bytes are read from index 0 of the backing array up to limit(), whatever the
            // position is, so the input buffer must be array-backed.
            SubtitleData subtitle = decodeData(inputData.array(), inputData.limit(), reset);
            outputBuffer.initialize(inputBuffer.startTimeUs, subtitle, inputBuffer.timeUs);
            //清除 Integer.MIN_VALUE 标记位
            outputBuffer.clearFlag(Integer.MIN_VALUE);
            return null;
        } catch (tie e) {
            return e;
        }
    }

    @Override
    protected final TimedInputBuffer createInputBuffer() {
        return new TimedInputBuffer();
    }

    @Override
    protected final OffsetSubtitle createOutputBuffer() {
        // Each output buffer holds this decoder.
        return new CallbackTask(this);
    }

    /**
     * Output buffers go back to the decoder's pool through this method.
     */
    protected final void releaseOutputBuffer(OffsetSubtitle buffer) {
        super.addOutputBuffer(buffer);
    }
}
