/*
 * Holds a single fixed period and a single window, with durations, offsets and seekable and
 * dynamic flags set once in the constructors. Method a maps only the shared PERIOD_UID object to 0
 * and anything else to -1, and f and l both return 1. Methods e and k fill the caller-supplied
 * object with the stored values, passing PERIOD_UID as the id only when setIds is true and null
 * otherwise.
 */
package unnamed;

public final class SingleWindowTimeline extends com.google.android.exoplayer2.i {
   private static final Object PERIOD_UID;
   private final boolean dynamic;
   private final long defaultPositionUs;
   private final long periodDurationUs;
   private final long positionInFirstPeriodUs;
   private final long presentationStartUs;
   private final boolean seekable;
   private final long windowDurationUs;
   private final long windowStartUs;

   static {
      PERIOD_UID = new Object();
   }

   public SingleWindowTimeline(long periodDurationUs, boolean seekable) {
      // The short form makes the window as long as the period, with both offsets 0 and dynamic
      // false.
      this(periodDurationUs, periodDurationUs, 0L, 0L, seekable, false);
   }

   public SingleWindowTimeline(long periodDurationUs, long windowDurationUs, long positionInFirstPeriodUs, long defaultPositionUs, boolean seekable, boolean dynamic) {
      // The presentation and window start times both become Long.MIN_VALUE + 1.
      this(-9223372036854775807L, -9223372036854775807L, periodDurationUs, windowDurationUs, positionInFirstPeriodUs, defaultPositionUs, seekable, dynamic);
   }

   public SingleWindowTimeline(long presentationStartUs, long windowStartUs, long periodDurationUs, long windowDurationUs, long positionInFirstPeriodUs, long defaultPositionUs, boolean seekable, boolean dynamic) {
      this.presentationStartUs = presentationStartUs;
      this.windowStartUs = windowStartUs;
      this.periodDurationUs = periodDurationUs;
      this.windowDurationUs = windowDurationUs;
      this.positionInFirstPeriodUs = positionInFirstPeriodUs;
      this.defaultPositionUs = defaultPositionUs;
      this.seekable = seekable;
      this.dynamic = dynamic;
   }

   @Override
   public int a(Object uid) {
      int index;
      if (PERIOD_UID.equals(uid)) {
         index = 0;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public com.google.android.exoplayer2.i.b e(int periodIndex, com.google.android.exoplayer2.i.b period, boolean setIds) {
      Preconditions2.checkIndex(periodIndex, 0, 1);
      Object uid;
      if (setIds) {
         uid = PERIOD_UID;
      } else {
         uid = null;
      }

      // The last value passed is the negated positionInFirstPeriodUs, so 2,000,000 becomes
      // -2,000,000.
      return period.l(uid, uid, 0, this.periodDurationUs, -this.positionInFirstPeriodUs);
   }

   @Override
   public int f() {
      return 1;
   }

   @Override
   public com.google.android.exoplayer2.i.c k(int windowIndex, com.google.android.exoplayer2.i.c window, boolean setIds, long positionProjectionUs) {
      Preconditions2.checkIndex(windowIndex, 0, 1);
      Object uid;
      if (setIds) {
         uid = PERIOD_UID;
      } else {
         uid = null;
      }

      long basePositionUs = this.defaultPositionUs;
      long windowDefaultPositionUs = basePositionUs;
      // Only a dynamic window shifts its default position by the projection. For example, a
      // default of 1,000,000 plus a projection of 500,000 gives 1,500,000. That value stays if the
      // window lasts 2,000,000, but becomes Long.MIN_VALUE + 1 if it lasts 1,200,000.
      if (this.dynamic) {
         long projectedPositionUs = basePositionUs + positionProjectionUs;
         windowDefaultPositionUs = projectedPositionUs;
         if (projectedPositionUs > this.windowDurationUs) {
            windowDefaultPositionUs = -9223372036854775807L;
         }
      }

      return window.c(uid, this.presentationStartUs, this.windowStartUs, this.seekable, this.dynamic, windowDefaultPositionUs, this.windowDurationUs, 0, 0, this.positionInFirstPeriodUs);
   }

   @Override
   public int l() {
      return 1;
   }
}
