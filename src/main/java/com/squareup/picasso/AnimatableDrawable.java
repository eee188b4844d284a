/*
 * Abstract Drawable that also implements Animatable, requiring subclasses to supply a loop-count
 * setter and a boolean method.
 */
package com.squareup.picasso;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatableDrawable extends Drawable implements Animatable {
  public abstract boolean a();

  public abstract void setLoopCount(int loopCount);
}
