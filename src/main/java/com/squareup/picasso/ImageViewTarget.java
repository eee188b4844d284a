package com.squareup.picasso;

import android.widget.ImageView;

public class ImageViewTarget extends BaseTarget {

  /**
   * Keeps the ImageView given at construction.
   */
  private ImageView imageView;

  public ImageViewTarget(ImageView imageView) {
    this.imageView = imageView;
  }
}
