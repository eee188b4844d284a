package com.squareup.picasso;

import android.widget.ImageView;

public class v extends BaseTarget {

  /**
   * Keeps the ImageView given at construction.
   */
  private ImageView a_4;

  public v(ImageView imageView) {
    this.a_4 = imageView;
  }
}
