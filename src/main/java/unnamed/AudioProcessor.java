package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Interface for audio processors, which take audio data as input and transform it.
 */
public interface AudioProcessor {

  /** Thrown when an input audio format can't be handled. */
  final class UnhandledFormatException extends Exception {

    /**
     * The message lists the rejected sample rate, channel count and encoding.
     */
    public UnhandledFormatException(int sampleRateHz, int channelCount, int encoding) {
    super("Unhandled format: " + sampleRateHz + " Hz, " + channelCount + " channels in encoding "
            + encoding);
  }

  }

  /**
   * Whether the audio processor is active.
   *
   * @return Whether the audio processor is active.
   */
  boolean isActive();

  void flush();

  /**
   * Queues the end of the input stream.
   */
  void queueEndOfStream();

  /**
   * Returns a buffer containing processed output data.
   *
   * @return A buffer containing processed output data.
   */
  ByteBuffer getOutput();

  /**
   * Returns whether this processor has ended.
   */
  boolean isEnded();

  void reset();


  /**
   * Configures the processor to process input audio with the specified format.
   *
   * @param sampleRateHz The sample rate of input audio in Hz.
   * @param channelCount The number of interleaved channels in input audio.
   * @param encoding The encoding of input audio.
   *
   * @throws UnhandledFormatException Thrown if the specified format can't be handled as input.
   */
   boolean configure(int sampleRateHz, int channelCount, int encoding) throws UnhandledFormatException;

  /**
   * Channel count of the data returned by getOutput.
   */
  int getOutputChannelCount();

  /**
   * Sample rate of the data returned by getOutput.
   */
  int getOutputSampleRate();

  /**
   * Provides input to the audio processor.
   *
   * @param inputBuffer The input buffer to process.
   */
  void queueInput(ByteBuffer inputBuffer);

  /** An empty, direct {@link ByteBuffer}. */
  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
