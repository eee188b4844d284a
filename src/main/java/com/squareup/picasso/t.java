package com.squareup.picasso;

import android.graphics.Bitmap;

public abstract class t extends u {
  /**
   * Adds a Bitmap accessor to the animatable drawable of u.
   */
  public abstract Bitmap b();
}
