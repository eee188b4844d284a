package com.squareup.picasso;

import android.graphics.Bitmap;

public abstract class AnimatableBitmapDrawable extends AnimatableDrawable {
  /**
   * Adds a Bitmap accessor to AnimatableDrawable.
   */
  public abstract Bitmap getBitmap();
}
