package com.squareup.picasso;

import android.view.View;

/**
 * A listener for image loading success/failure
 */
public interface ImageLoadListener<T, R> {
  void onResourceReady(R resource, T model, View target, boolean isFromMemoryCache, boolean isFirstResource);

  /**
   * The target view is null when the load target has no view.
   */
  void onException(Exception e, T model, View target, String fromCacheName, boolean isFirstResource);
}
