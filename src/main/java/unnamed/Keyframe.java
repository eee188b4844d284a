/*
 * Holds one animation keyframe: start and end values, an optional interpolator and a frame range.
 * The range is mapped to a fraction of the composition's length by dividing by its duration in
 * frames. Both bounds are computed lazily and cached. A keyframe without a composition holds a
 * single constant that covers the whole range from 0 to 1.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

public class Keyframe<T> {
  /**
   * Null only for the constant-value constructor; the progress getters then return 0 and 1 without
   * dividing.
   */
  @Nullable private final AnimationComposition composition;

  public final float startFrame;
  @Nullable public final T startValue;
  @Nullable public final T endValue;
  @Nullable public final Interpolator interpolator;
  /**
   * Mutable; when null, the keyframe runs to the end, and getEndProgress returns 1.
   */
  @Nullable public Float endFrame;

  /**
   * Float.MIN_VALUE marks a progress bound that has not been computed yet; each getter fills its
   * bound on first use and returns the cached value afterwards.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  public PointF controlPoint1 = null;
  public PointF controlPoint2 = null;

  public Keyframe(AnimationComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Keyframe holding a single constant value.
   */
  public Keyframe(T value) {
    // With a null composition, the start and end frames set here never enter a progress
    // calculation.
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * @return true if progress is >= startProgress and < endProgress.
   */
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }

    if (startProgress == Float.MIN_VALUE) {
      // For example, with composition start 0, duration 100 frames and startFrame 25, the start
      // progress is 0.25.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        // No end frame: the keyframe runs to the end.
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Continuing the example, with endFrame 50 the range is 0.25 and the end progress 0.5;
        // containsProgress(0.5) is false because the end bound is exclusive.
        float progressRange = (endFrame - startFrame) / composition.getDurationFrames();
        endProgress = startProgress + progressRange;
      }
    }
    return endProgress;
  }

  public boolean hasNoInterpolator() {
    return interpolator == null;
  }

  @Override
  public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +

        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
