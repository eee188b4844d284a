/*
 * Keeps the lifecycle state of a media track handler and wraps a sample stream, leaving decoding
 * to subclasses through protected hooks. Callers enable it with g, then call start, stop and
 * disable in that order, and each step is checked against the state field by Preconditions2. i
 * installs a new stream and offset, and s resets the position. Subclasses pull data through
 * readSource and skipData, which shift timestamps by the offset recorded in i.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * Base class for renderers.
 */
public abstract class BaseRenderer implements com.google.android.exoplayer2.g, RendererSupport {

  private final int trackType;

  /**
   * Set only in g and handed to subclasses through getStream.
   */
  private ValueSlot stream;
  /**
   * Set by c and handed to subclasses through getIndex.
   */
  private int index;
  // 0 = disabled, 1 = enabled, 2 = started.
  private int state;

  /**
   * Replaced by i and cleared by disable. j, readSource, skipData and isSourceReady (while the end
   * is not yet read) dereference it, so a stream must be installed first.
   */
  private SampleStream sampleStream;
  /**
   * Set by f and cleared by s and disable. While it is true, i refuses a new stream.
   */
  private boolean streamFinal;
  /**
   * Added to timestamps read from the stream and subtracted from skip targets.
   */
  private long streamOffset;
  private boolean hasReadStreamToEnd;

  /**
   * @param trackType The track type that the renderer handles.
   */
  public BaseRenderer(int trackType) {
    this.trackType = trackType;
    // Starts true so that isSourceReady returns streamFinal instead of touching the still-null
    // sampleStream before any stream is installed.
    hasReadStreamToEnd = true;
  }

  @Override
  public final int getTrackType() {
    return trackType;
  }

  @Override
  public final RendererSupport n() {
    return this;
  }

  @Override
  public final void c(int index) {
    this.index = index;
  }

  @Override
  public final int getState() {
    return state;
  }

  @Override
  public final void s(long positionUs) throws ExoPlaybackException {
    // Clearing both flags lets reading resume after the jump, and the subclass resets with joining
    // false.
    streamFinal = false;
    hasReadStreamToEnd = false;
    onPositionReset(positionUs, false);
  }

  @Override
  public final boolean e() {
    return hasReadStreamToEnd;
  }

  @Override
  public final boolean k() {
    return streamFinal;
  }

  @Override
  public final void j() throws IOException {
    sampleStream.b();
  }

  @Override
  public final void f() {
    streamFinal = true;
  }

  @Override
  public final void g(
      ValueSlot stream,
      Format[] formats,
      SampleStream sampleStream,
      long positionUs,
      boolean joining,
      long offsetUs)
      throws ExoPlaybackException {
    // Enabling is legal only from state 0, so a second g without disable fails here.
    Preconditions2.checkState(state == 0);
    this.stream = stream;
    state = 1;
    onEnabled(joining);
    // The stream is installed before onPositionReset so the subclass can already read from it
    // while resetting. i also rechecks that streamFinal is false.
    i(formats, sampleStream, offsetUs);
    onPositionReset(positionUs, joining);
  }

  @Override
  public final void start() throws ExoPlaybackException {
    Preconditions2.checkState(state == 1);
    state = 2;
    onStarted();
  }

  @Override
  public final void i(
      Format[] formats, SampleStream sampleStream, long streamOffset) throws ExoPlaybackException {
    // A stream marked by f can't be replaced until s or disable clears the flag.
    Preconditions2.checkState(!streamFinal);
    this.sampleStream = sampleStream;
    hasReadStreamToEnd = false;
    this.streamOffset = streamOffset;
    onStreamChanged(formats, streamOffset);
  }

  @Override
  public final SampleStream r() {
    return sampleStream;
  }

  @Override
  public ValueContainer t() {
    return null;
  }

  @Override
  public final void stop() throws ExoPlaybackException {
    Preconditions2.checkState(state == 2);
    state = 1;
    onStopped();
  }

  @Override
  public final void disable() {
    // Only a stopped renderer in state 1 can be disabled, so a started one must go through stop
    // first.
    Preconditions2.checkState(state == 1);
    state = 0;
    sampleStream = null;
    streamFinal = false;
    onDisabled();
  }


  @Override
  public void h(int messageType, Object message) throws ExoPlaybackException {
    // Do nothing.
  }

  // Methods to be overridden by subclasses.

  protected void onEnabled(boolean joining) throws ExoPlaybackException {
    // Do nothing.
  }

  protected void onStreamChanged(Format[] formats, long offsetUs) throws ExoPlaybackException {
    // Do nothing.
  }

  protected abstract void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException;

  protected void onStarted() throws ExoPlaybackException {
    // Do nothing.
  }

  protected void onStopped() throws ExoPlaybackException {
    // Do nothing.
  }

  protected abstract void onDisabled();

  // Methods exposed to subclasses.

  protected final ValueSlot getStream() {
    return stream;
  }

  protected final int getIndex() {
    return index;
  }

  protected final boolean isSourceReady() {
    // Once the end has been read, readiness depends only on whether f was called. Otherwise the
    // stream's a() decides.
    return hasReadStreamToEnd ? streamFinal : sampleStream.a();
  }

  protected final int readSource(
      FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
    int result = sampleStream.c(formatHolder, buffer, formatRequired);
    // Example: with streamFinal false, a read where buffer.j() is true returns -3 instead of -4
    // and sets hasReadStreamToEnd, so isSourceReady stays false until f is called.
    if (result == -4) {
      if (buffer.j()) {
        hasReadStreamToEnd = true;
        return streamFinal ? -4 : -3;
      }
      // Example: a buffer d of 2000 with streamOffset 1000 becomes 3000. Buffers that took the j()
      // branch above are not shifted.
      buffer.d += streamOffset;
    } else if (result == -5) {
      Format format = formatHolder.a;
      long subsampleOffsetUs = format.w;
      // Long.MAX_VALUE leaves the format untouched. Otherwise, w of 500 with offset 1000 gives
      // e(1500).
      if (subsampleOffsetUs != Long.MAX_VALUE) {
        formatHolder.a = format.e(subsampleOffsetUs + streamOffset);
      }
    }
    return result;
  }

  protected void skipData(long positionUs) {
    // This is the inverse of the read shift: positionUs 5000 with offset 1000 passes 4000 to d.
    sampleStream.d(positionUs - streamOffset);
  }

  @Override
  public int getAdaptiveSupport() throws ExoPlaybackException {
    return 0;
  }

}
