package com.squareup.picasso;

import android.view.View;

/**
 * A listener for image loading success/failure
 */
public interface q<T, R> {
  void a(R resource, T model, View target, boolean isFromMemoryCache, boolean isFirstResource);

  /**
   * The target view is null when the load target has no view.
   */
  void a(Exception e, T model, View target, String fromCacheName, boolean isFirstResource);
}
