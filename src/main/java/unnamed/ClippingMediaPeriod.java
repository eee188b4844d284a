/*
 * Wraps a child media period so callers see only the span from startUs to endUs, with clipped time
 * starting at zero. Every position sent down to the child gets startUs added and every position
 * coming back has it subtracted, so with startUs 5,000,000 a seek to 2,000,000 asks the child for
 * 7,000,000. setBounds must run before the child reports preparation, because onPrepared checks
 * both bounds. selectTracks wraps each child SampleStream in a ClippedSampleStream that cuts reads
 * off at endUs, and readDiscontinuity and seekTo reset flags on those wrappers.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public final class ClippingMediaPeriod implements MediaPeriodHandle, MediaPeriodHandle.PeriodCallback {
   private ClippingMediaPeriod.ClippedSampleStream[] sampleStreams;
   public final MediaPeriodHandle mediaPeriod;
   private MediaPeriodHandle.PeriodCallback callback;
   private long startUs;
   private long endUs;
   /**
    * Set from the constructor argument and narrowed by selectTracks; readDiscontinuity reports it
    * once and then clears it.
    */
   private boolean pendingInitialDiscontinuity;

   public ClippingMediaPeriod(MediaPeriodHandle mediaPeriod, boolean enableInitialDiscontinuity) {
      this.mediaPeriod = mediaPeriod;
      // Both bounds start at Long.MIN_VALUE + 1, the unset value that onPrepared rejects; an endUs
      // of Long.MIN_VALUE instead means the clip has no end.
      this.startUs = -9223372036854775807L;
      this.endUs = -9223372036854775807L;
      this.sampleStreams = new ClippingMediaPeriod.ClippedSampleStream[0];
      this.pendingInitialDiscontinuity = enableInitialDiscontinuity;
   }

   public void setBounds(long startUs, long endUs) {
      this.startUs = startUs;
      this.endUs = endUs;
   }

   @Override
   public void prepare(PeriodCallback callback, long positionUs) {
      this.callback = callback;
      this.mediaPeriod.prepare(this, this.startUs + positionUs);
   }

   @Override
   public void maybeThrowPrepareError() throws IOException {
      this.mediaPeriod.maybeThrowPrepareError();
   }

   @Override
   public TrackGroupArray getTrackGroups() {
      return this.mediaPeriod.getTrackGroups();
   }

   @Override
   public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
      // Incoming streams must be null or wrappers handed out by an earlier call, or the cast
      // fails; their children are what the child period receives.
      this.sampleStreams = new ClippingMediaPeriod.ClippedSampleStream[streams.length];
      SampleStream[] childStreams = new SampleStream[streams.length];

      for(int i = 0; i < streams.length; ++i) {
         this.sampleStreams[i] = (ClippingMediaPeriod.ClippedSampleStream)streams[i];
         childStreams[i] = this.sampleStreams[i] != null ? this.sampleStreams[i].stream : null;
      }

      long enablePositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs + this.startUs);
      if (this.pendingInitialDiscontinuity) {
         // Kept only when clipping starts after zero and hasAnyTrack finds a selection; this
         // method never turns it back on.
         this.pendingInitialDiscontinuity = this.startUs != 0L && hasAnyTrack(selections);
      }

      // The child may return exactly the requested position or any position inside [startUs,
      // endUs], with an endUs of Long.MIN_VALUE leaving the top open.
      Preconditions2.checkState(enablePositionUs == positionUs + this.startUs || enablePositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || enablePositionUs <= this.endUs));

      for(int i = 0; i < streams.length; ++i) {
         if (childStreams[i] == null) {
            this.sampleStreams[i] = null;
         } else if (streams[i] == null || this.sampleStreams[i].stream != childStreams[i]) {
            // A stream is rewrapped when it is new or the child replaced it; an unchanged child
            // keeps its existing wrapper and that wrapper's flags.
            this.sampleStreams[i] = new ClippingMediaPeriod.ClippedSampleStream(this, childStreams[i], this.startUs, this.endUs, this.pendingInitialDiscontinuity);
         }

         streams[i] = this.sampleStreams[i];
      }

      return enablePositionUs - this.startUs;
   }

   /**
    * True as soon as one non-null selection's format, read through e().f, fails FormatTypes.c.
    */
   private static boolean hasAnyTrack(TrackSelection[] selections) {
      for(TrackSelection selection : selections) {
         if (selection != null && !FormatTypes.c(selection.e().f)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public long readDiscontinuity() {
      // On the first call every wrapper's allowReads is cleared, then the recursive call takes the
      // child branch and an unset child value becomes 0.
      if (this.pendingInitialDiscontinuity) {
         for(ClippingMediaPeriod.ClippedSampleStream sampleStream : this.sampleStreams) {
            if (sampleStream != null) {
               sampleStream.disableReads();
            }
         }

         this.pendingInitialDiscontinuity = false;
         long initialDiscontinuityUs = this.readDiscontinuity();
         return initialDiscontinuityUs == -9223372036854775807L ? 0L : initialDiscontinuityUs;
      } else {
         long discontinuityUs = this.mediaPeriod.readDiscontinuity();
         if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
         } else {
            // A child discontinuity must lie inside the clip range before it is shifted into
            // clipped time.
            Preconditions2.checkState(discontinuityUs >= this.startUs);
            Preconditions2.checkState(this.endUs == Long.MIN_VALUE || discontinuityUs <= this.endUs);
            return discontinuityUs - this.startUs;
         }
      }
   }

   @Override
   public long getNextLoadPosition() {
      long nextLoadPositionUs = this.mediaPeriod.getNextLoadPosition();
      // Returns Long.MIN_VALUE once the child has nothing more to load or has reached endUs, so
      // loading stops at the clip end.
      return nextLoadPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || nextLoadPositionUs < this.endUs) ? nextLoadPositionUs - this.startUs : Long.MIN_VALUE;
   }

   @Override
   public long getBufferedPosition() {
      long bufferedPositionUs = this.mediaPeriod.getBufferedPosition();
      // Uses the same cut-off at endUs and clamps the result to 0, so data buffered before startUs
      // never yields a negative position.
      return bufferedPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || bufferedPositionUs < this.endUs) ? Math.max(0L, bufferedPositionUs - this.startUs) : Long.MIN_VALUE;
   }

   @Override
   public long seekTo(long positionUs) {
      // Clearing sentEos lets reads reach the child again after a wrapper had already hit the end.
      for(ClippingMediaPeriod.ClippedSampleStream clippedSampleStream : this.sampleStreams) {
         if (clippedSampleStream != null) {
            clippedSampleStream.clearSentEos();
         }
      }

      long seekUs = this.mediaPeriod.seekTo(positionUs + this.startUs);
      Preconditions2.checkState(seekUs == positionUs + this.startUs || seekUs >= this.startUs && (this.endUs == Long.MIN_VALUE || seekUs <= this.endUs));
      return seekUs - this.startUs;
   }

   @Override
   public boolean continueLoading(long positionUs) {
      return this.mediaPeriod.continueLoading(this.startUs + positionUs);
   }

   @Override
   public void discardBuffer(long positionUs) {
      this.mediaPeriod.discardBuffer(positionUs + this.startUs);
   }

   @Override
   public void onPrepared(MediaPeriodHandle mediaPeriod) {
      // Fails unless setBounds replaced both unset values before the child finished preparing.
      Preconditions2.checkState(this.startUs != -9223372036854775807L && this.endUs != -9223372036854775807L);
      this.callback.onPrepared(this);
   }

   @Override
   public void onContinueLoadingRequested(MediaPeriodHandle source) {
      this.callback.onContinueLoadingRequested(this);
   }

   /**
    * Reads from one child stream, shifts sample times by startUs, and turns anything at or past
    * endUs into a final -4 read with flag 4.
    */
   private static final class ClippedSampleStream implements SampleStream {
      /**
       * The clipping period itself, whose clipped getBufferedPosition decides when a -3 read
       * counts as reaching the end.
       */
      private final MediaPeriodHandle mediaPeriod;
      private final SampleStream stream;
      private final long startUs;
      private final long endUs;
      private boolean allowReads;
      private boolean sentEos;

      public ClippedSampleStream(MediaPeriodHandle mediaPeriod, SampleStream stream, long startUs, long endUs, boolean allowReads) {
         this.mediaPeriod = mediaPeriod;
         this.stream = stream;
         this.startUs = startUs;
         this.endUs = endUs;
         this.allowReads = allowReads;
      }

      public void disableReads() {
         this.allowReads = false;
      }

      public void clearSentEos() {
         this.sentEos = false;
      }

      @Override
      public boolean isReady() {
         return this.stream.isReady();
      }

      @Override
      public void maybeThrowError() throws IOException {
         this.stream.maybeThrowError();
      }

      @Override
      public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
         // While allowReads is set, every read returns -3 without touching the child.
         if (this.allowReads) {
            return -3;
         } else if (this.sentEos) {
            // After the cut-off, reads keep returning -4 with flag 4 until seekTo clears sentEos.
            buffer.l(4);
            return -4;
         } else {
            int result = this.stream.readData(formatHolder, buffer, formatRequired);
            // Unless endUs is Long.MIN_VALUE, a -4 result passes only if its time buffer.d is
            // below endUs, and a -3 result only while the clipping period's buffered position is
            // not Long.MIN_VALUE. For example, with endUs 10,000,000 a sample at 10,000,000 is
            // cut.
            if (this.endUs == Long.MIN_VALUE || (result != -4 || buffer.d < this.endUs) && (result != -3 || this.mediaPeriod.getBufferedPosition() != Long.MIN_VALUE)) {
               if (result == -4 && !buffer.j()) {
                  // Moves the sample time into clipped time unless buffer.j() holds.
                  buffer.d -= this.startUs;
               }

               return result;
            } else {
               // Clears the buffer and flags it, and sentEos makes later reads skip the child.
               buffer.f();
               buffer.l(4);
               this.sentEos = true;
               return -4;
            }
         }
      }

      @Override
      public void skipData(long positionUs) {
         // Converts the clipped skip target back into child time.
         this.stream.skipData(this.startUs + positionUs);
      }
   }
}
