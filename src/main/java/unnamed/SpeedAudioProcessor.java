/*
 * Audio processor that changes playback speed and pitch by passing interleaved sample data through
 * a SpeedPitchConverter. The call order is configure, then flush to build the converter with the
 * current speed and pitch, then repeated queueInput and getOutput, and finally queueEndOfStream
 * until isEnded is true; reset returns everything to the unconfigured state. Input and output byte
 * totals are counted from flush onward, and output is written into one buffer that is reused and
 * grows only when a larger output is needed.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedAudioProcessor implements AudioProcessor {
    private ByteBuffer buffer;
    /**
     * -1 means not configured; reset sets it back.
     */
    private int channelCount = -1;
    private boolean ended;
    private long inputBytes;
    private ByteBuffer outputBuffer;
    private long outputBytes;
    private float pitch;
    private int sampleRate;
    /**
     * Created only in flush, so flush must run after configure and after any reset before
     * queueInput or queueEndOfStream is called.
     */
    private SpeedPitchConverter sonic;
    private float speed;
    private ShortBuffer shortBuffer;

    public SpeedAudioProcessor() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        this.sampleRate = -1;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = byteBuffer;
        this.shortBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
    }

    @Override // unnamed.AudioProcessor
    public boolean configure(int i, int i2, int i3) throws AudioProcessor.AudioProcessingException {
        // Only encoding value 2 is accepted, the same value getOutputEncoding reports, so input
        // and output share one sample format.
        if (i3 != 2) {
            throw new AudioProcessor.AudioProcessingException(i, i2, i3);
        }
        // Returns false when rate and channel count are unchanged, telling the caller that no
        // flush is needed; a rate change from 44100 to 48000 returns true.
        if (this.sampleRate == i && this.channelCount == i2) {
            return false;
        }
        this.sampleRate = i;
        this.channelCount = i2;
        return true;
    }

    @Override // unnamed.AudioProcessor
    public void flush() {
        // Builds a new converter each time, dropping any samples still held by the old one, and
        // copies in the current speed and pitch.
        this.sonic = new SpeedPitchConverter(this.sampleRate, this.channelCount);
        this.sonic.setSpeed(this.speed);
        this.sonic.setPitch(this.pitch);
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    public long getInputBytes() {
        return this.inputBytes;
    }

    public long getOutputBytes() {
        return this.outputBytes;
    }

    @Override // unnamed.AudioProcessor
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each output buffer is returned only once; a second call before more input returns the
        // empty buffer.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override // unnamed.AudioProcessor
    public int getOutputChannelCount() {
        return this.channelCount;
    }

    @Override // unnamed.AudioProcessor
    public int getOutputEncoding() {
        return 2;
    }

    @Override // unnamed.AudioProcessor
    public boolean isActive() {
        // The processor counts as active when speed or pitch differs from 1 by at least 0.01, so a
        // speed of 1.005 with pitch 1 leaves it inactive.
        return Math.abs(this.speed - 1.0f) >= 0.01f || Math.abs(this.pitch - 1.0f) >= 0.01f;
    }

    @Override // unnamed.AudioProcessor
    public boolean isEnded() {
        if (this.ended) {
            SpeedPitchConverter converter = this.sonic;
            // Ended only after end of stream was queued and the converter has no samples left, so
            // callers keep calling queueInput and getOutput until then.
            if (converter == null || converter.getSamplesAvailable() == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.AudioProcessor
    public void queueEndOfStream() {
        this.sonic.queueEndOfStream();
        this.ended = true;
    }

    @Override // unnamed.AudioProcessor
    public void queueInput(ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
            int remaining = byteBuffer.remaining();
            this.inputBytes += remaining;
            this.sonic.queueInput(asShortBuffer);
            // Consumes the whole input buffer by moving its position to the limit, since all
            // remaining bytes were handed to the converter.
            byteBuffer.position(byteBuffer.position() + remaining);
        }
        // 16-bit samples: two bytes per sample and channel
        int outputSize = this.sonic.getSamplesAvailable() * this.channelCount * 2;
        if (outputSize > 0) {
            // The buffer is replaced only when it is too small; otherwise the same buffer is
            // cleared and refilled, so output from a previous call must be read before the next
            // queueInput.
            if (this.buffer.capacity() < outputSize) {
                // Native byte order so the short view writes samples in the platform's order.
                this.buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                this.shortBuffer = this.buffer.asShortBuffer();
            } else {
                this.buffer.clear();
                this.shortBuffer.clear();
            }
            this.sonic.getOutput(this.shortBuffer);
            this.outputBytes += outputSize;
            // Writing through the short view does not move the byte buffer's position, so the
            // limit marks the valid bytes: 1024 samples with 2 channels give 1024 * 2 * 2 = 4096
            // bytes.
            this.buffer.limit(outputSize);
            this.outputBuffer = this.buffer;
        }
    }

    @Override // unnamed.AudioProcessor
    public void reset() {
        this.sonic = null;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = byteBuffer;
        this.shortBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
        // Sets the -1 markers so the next configure call always reports a change.
        this.channelCount = -1;
        this.sampleRate = -1;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    public float setPitch(float f) {
        // Clamped to the range 0.1 to 8, so 10 becomes 8; the new value reaches the converter only
        // at the next flush.
        this.pitch = UserAgentUtil.constrainValue(f, 0.1f, 8.0f);
        return this.pitch;
    }

    public float setSpeed(float f) {
        // Same clamping as pitch, so 0.05 becomes 0.1; like pitch, it takes effect at the next
        // flush.
        float g = UserAgentUtil.constrainValue(f, 0.1f, 8.0f);
        this.speed = g;
        return g;
    }
}
