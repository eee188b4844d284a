package com.squareup.picasso;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that is also Animatable, with loop count control.
 */
public abstract class u extends Drawable implements Animatable {
  public abstract boolean a();

  public abstract void a(int loopCount);
}
