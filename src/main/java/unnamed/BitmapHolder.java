package unnamed;

import android.graphics.Bitmap;

/**
 * Subclasses decide where the bitmap comes from and when it is made.
 */
public abstract class BitmapHolder extends FrameAnimatedDrawable {

  /**
   * Gets Bitmap represented by this {@link BitmapHolder}.
   */
  public abstract Bitmap getBitmap();

}
