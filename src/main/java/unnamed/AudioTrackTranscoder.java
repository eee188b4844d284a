/*
 * Transcodes one audio track. Samples read from a MediaExtractor go into a MediaCodec decoder,
 * decoded buffers pass through a VideoSink that feeds a MediaCodec encoder, and the encoded output
 * is written to the Muxer as the AUDIO track. setDataSource and setOutput must come before pause,
 * which selects the track, creates and starts both codecs and builds the sink; after that, each
 * call to isPaused runs one non-blocking pump step. seekTo sets where reading starts and, in
 * exact-clip mode, before which time encoded samples are dropped. prepare forces end of stream,
 * and isPlaying reports when the encoder has emitted it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource;

/** Audio Track Transcoder */
@TargetApi(16)
public class AudioTrackTranscoder implements PlayerBackend {

  /**
   * This track type is used for every muxer call, both addTrack and writeSampleData.
   */
  private static final Muxer.TrackType MEDIA_TYPE = Muxer.TrackType.AUDIO;
  private final MediaExtractor extractor;
  private final int trackIndex;
  private final MediaFormat sourceFormat;
  private final MediaFormat trackFormat;
  private final Muxer muxer;
  /**
   * drainDecoder and drainEncoder share this object, and each dequeue overwrites it, so its fields
   * are read only right after the dequeue that filled them.
   */
  private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
  private VideoSink sink;
  private MediaCodec decoder;
  private MediaCodec encoder;
  private boolean encoderOutputEos;
  private boolean decoderStarted;
  private boolean encoderStarted;
  private MediaFormat outputFormat;
  /**
   * Holds the presentation time of the last non-EOS encoder output, starting from the seek
   * position; getDuration returns it.
   */
  private long currentTimeUs;
  /**
   * prepare sets this, after which feedDecoder queues an empty end-of-stream buffer instead of
   * reading more samples.
   */
  private boolean forceEos;
  private CodecBuffers encoderBuffers;
  private boolean decoderOutputEos;
  private boolean decoderInputEos;
  private CodecBuffers decoderBuffers;
  private DataSource config;
  private String tag;
  private Listener3.Callback listener;
  /**
   * The seek position in microseconds; in exact-clip mode, encoder output is dropped until its
   * timestamp exceeds this value.
   */
  private long startTimeUs;
  /**
   * Becomes true once exact-clip mode sees a timestamp past startTimeUs; from then on, every
   * encoder output is written.
   */
  private boolean clipStarted;

  public AudioTrackTranscoder(MediaExtractor extractor, int trackIndex, MediaFormat inputFormat,
      Muxer muxer) {
    this.extractor = extractor;
    this.trackIndex = trackIndex;
    this.sourceFormat = inputFormat;
    this.muxer = muxer;
    this.trackFormat = extractor.getTrackFormat(trackIndex);
  }

  /**
   * Takes at most one decoder output. It returns 0 when nothing is available or output has ended,
   * 1 after a buffer-set or format change (retry at once), and 2 after handing a buffer to the
   * sink or releasing it.
   */
  private int drainDecoder(long timeoutUs) {
    if (this.decoderOutputEos) {
      return 0;
    } else {
      int result = this.decoder.dequeueOutputBuffer(this.bufferInfo, timeoutUs);
      switch (result) {
        case MediaCodec.INFO_TRY_AGAIN_LATER:
          return 0;
        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
          this.decoderBuffers = new CodecBuffers(this.decoder);
          return 1;
        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
          // The sink receives the decoded format before any frame in that format.
          this.sink.setFormat(this.decoder.getOutputFormat());
          return 1;
        default:
          if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            this.decoderOutputEos = true;
            // Index -1 with size 0 tells the sink that decoded input has ended.
            this.sink.queueFrame(-1, 0L, 0);
          } else if (this.bufferInfo.size > 0) {
            this.sink
                .queueFrame(result, this.bufferInfo.presentationTimeUs, this.bufferInfo.size);
          } else if (this.bufferInfo.size == 0) {
            // Empty non-EOS buffers carry nothing for the sink, so they go straight back to the
            // decoder.
            this.decoder.releaseOutputBuffer(result, false);
          }
          return 2;
      }
    }
  }

  /**
   * Queues at most one input buffer per call. It returns 2 only after a real sample was queued and
   * the extractor advanced, and 0 otherwise, so the feeding loop in isPaused stops as soon as no
   * progress is made.
   */
  private int feedDecoder(long timeoutUs) {
    if (this.decoderInputEos) {
      return 0;
    } else {
      if (this.forceEos) {
        int inputBufIndex1 = this.decoder.dequeueInputBuffer(timeoutUs);
        // If no input buffer is free, decoderInputEos stays false and the forced end of stream is
        // retried on the next call.
        if (inputBufIndex1 >= 0) {
          this.decoderInputEos = true;
          this.decoder
              .queueInputBuffer(inputBufIndex1, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

          LogManager.getInstance().onNameMapped("AudioTrackTranscoder", " focus finish AudioTrackTranscoder");

        }

        return 0;
      } else {
        int trackIndex = this.extractor.getSampleTrackIndex();
        // A negative index means the extractor has no samples left. A sample from another selected
        // track is left unread and nothing is queued.
        if (trackIndex < 0 || trackIndex == this.trackIndex) {
          int inputBufIndex2 = this.decoder.dequeueInputBuffer(timeoutUs);
          if (inputBufIndex2 < 0) {
            return 0;
          } else if (trackIndex < 0) {
            this.decoderInputEos = true;
            this.decoder.queueInputBuffer(inputBufIndex2, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return 0;
          } else {
            int size = this.extractor.readSampleData(this.decoderBuffers.getInputBuffer(inputBufIndex2), 0);
            // Flag bit 1 is MediaExtractor.SAMPLE_FLAG_SYNC, which is mapped to the codec's
            // sync-frame flag.
            boolean isKeyFrame = (this.extractor.getSampleFlags() & 1) != 0;
            this.decoder
                .queueInputBuffer(inputBufIndex2, 0, size, this.extractor.getSampleTime(),
                    isKeyFrame ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0);
            this.extractor.advance();
            return 2;
          }
        } else {
          LogManager.getInstance().onNameMapped("AudioTrackTranscoder",  " drain_state_none trackIndex = " + trackIndex + " mTrackIndex = " + this.trackIndex);

          return 0;
        }
      }
    }
  }

  /**
   * Handles at most one encoder output, with the same 0/1/2 return codes as drainDecoder. The
   * first output format change adds the muxer track; a second change, or data before any format,
   * throws.
   */
  private int drainEncoder(long timeoutUs) {
    if (this.encoderOutputEos) {
      return 0;
    } else {
      int result = this.encoder.dequeueOutputBuffer(this.bufferInfo, timeoutUs);
      switch (result) {
        case MediaCodec.INFO_TRY_AGAIN_LATER:
          return 0;
        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
          this.encoderBuffers = new CodecBuffers(this.encoder);
          return 1;
        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
          if (this.outputFormat != null) {
            throw new RuntimeException("Audio output format changed twice.");
          } else {
            this.outputFormat = this.encoder.getOutputFormat();
            this.muxer.addTrack(MEDIA_TYPE, this.outputFormat);
            return 1;
          }
        default:
          if (this.outputFormat == null) {
            throw new RuntimeException("Could not determine actual output format.");
          } else {
            if ((this.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
              this.encoderOutputEos = true;
              // The EOS buffer keeps its flags but gets size 0 and time 0, so the muxer sees the
              // end marker with no payload.
              this.bufferInfo.set(0, 0, 0L, this.bufferInfo.flags);
            }
            // Codec-config buffers are released without being written and count as a retryable
            // step.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
              encoder.releaseOutputBuffer(result, false);
              return 1;
            }

            if (config.clipVideoExactly) {
              if (clipStarted) {
                muxer.writeSampleData(MEDIA_TYPE, encoderBuffers.getOutputBuffer(result), bufferInfo);
                LogManager.getInstance().onNameMapped("AudioTrackTranscoder", "Muxer(clipVideoExactly) start to write audio sample data ts = " + bufferInfo.presentationTimeUs);

              } else {
                // samples are dropped until the presentation time passes the seek position
                if (bufferInfo.presentationTimeUs > startTimeUs) {
                  // For example, with startTimeUs 1,000,000, outputs at 990,000 and 1,010,000 are
                  // both dropped. The second one only turns clipStarted on, and writing begins
                  // with the next output.
                  clipStarted = true;
                  LogManager.getInstance().onNameMapped("AudioTrackTranscoder", "Muxer(clipVideoExactly) audio sample data pts < mStart ; ts= " + bufferInfo.presentationTimeUs);

                }
              }
            } else {
              muxer.writeSampleData(MEDIA_TYPE, encoderBuffers.getOutputBuffer(result), bufferInfo);
            }

            // currentTimeUs also advances for samples dropped in exact-clip mode.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
              currentTimeUs = bufferInfo.presentationTimeUs;
            }

            this.encoder.releaseOutputBuffer(result, false);
            return 2;
          }
      }
    }
  }

  /**
   * Runs one pump step in the order encoder, decoder, sink, extractor, so each stage frees space
   * before the stage upstream adds more, and returns true if any stage made progress. The decoder
   * loop ends on status 2, so the sink drains the buffer just handed to it before another is
   * dequeued.
   */
  @Override
  public boolean isPaused() {
    boolean busy = false;

    while (this.drainEncoder(0L) != 0) {
      busy = true;
    }

    int status;

    do {
      status = this.drainDecoder(0L);
      if (status != 0) {
        busy = true;
      }
    } while (status == 1);

    while (this.sink.drain(0L)) {
      busy = true;
    }

    while (this.feedDecoder(0L) != 0) {
      busy = true;
    }

    return busy;
  }

  @Override
  public void pause() {
    this.extractor.selectTrack(this.trackIndex);
    try {
      // The encoder is created and configured from sourceFormat, so sourceFormat describes the
      // output audio, not the track being read.
      encoder = MediaCodec.createEncoderByType(sourceFormat.getString(MediaFormat.KEY_MIME));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    encoder.configure(sourceFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    encoder.start();
    encoderStarted = true;
    encoderBuffers = new CodecBuffers(encoder);
    MediaFormat decoderInputFormat = extractor.getTrackFormat(trackIndex);

    try {
      decoder = MediaCodec.createDecoderByType(decoderInputFormat.getString(MediaFormat.KEY_MIME));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    // The decoder uses the track's own format and no surface, so audio is decoded into buffers.
    decoder.configure(decoderInputFormat, null, null, 0);
    decoder.start();
    decoderStarted = true;
    decoderBuffers = new CodecBuffers(decoder);

    // The sink is built only after both codecs have started. config, tag and listener must already
    // be set by setDataSource and setOutput, or the lines below dereference null.
    this.sink = new VideoSink(this.decoder, this.encoder, this.sourceFormat, config);

    Listener3 renderListener = new Listener3(tag, listener);
    renderListener.setSize(config.width, config.height);
    sink.setListener(renderListener);
  }

  public void setOutput(String tag, Listener3.Callback listener) {
    this.tag = tag;
    this.listener = listener;
  }

  /**
   * Stops each codec only if it was started, then nulls it, so a second call, or a call before
   * pause, does nothing.
   */
  @Override
  public void release() {
    if (decoder != null) {
      if (decoderStarted) {
        decoder.stop();
      }
      decoder.release();
      decoder = null;
    }
    if (encoder != null) {
      if (encoderStarted) {
        encoder.stop();
      }
      encoder.release();
      encoder = null;
    }
  }

  @Override
  public void seekTo(long timeUs) {
    // SEEK_TO_PREVIOUS_SYNC can land before timeUs, so exact-clip mode drops output up to
    // startTimeUs.
    this.extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    this.startTimeUs = timeUs;
    this.currentTimeUs = timeUs;
  }

  @Override
  public boolean isPlaying() {
    return this.encoderOutputEos;
  }

  @Override
  public void prepare() {
    // The codecs are not stopped here. The next feedDecoder call queues end of stream, and the
    // pipeline then drains as usual.
    forceEos = true;
  }

  @Override
  public void setBufferSize(long size) {
  }

  @Override
  public long getDuration() {
    // Returns the last encoded timestamp, whether it was written or dropped, not the track's
    // length.
    return currentTimeUs;
  }

  @Override
  public void setDataSource(DataSource config) {
    this.config = config;
  }

  @Override
  public MediaFormat getFormat() {
    return trackFormat;
  }
}
