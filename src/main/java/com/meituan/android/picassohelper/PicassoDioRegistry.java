/*
 * Registers the DioFile-to-InputStream fetcher factory with ImageLoader at most once, using a
 * double-checked flag. The flag is set only after register returns, so a register that throws is
 * tried again on the next call.
 */
package com.meituan.android.picassohelper;

import android.content.Context;

import com.meituan.dio.easy.DioFile;
import com.squareup.picasso.ImageLoader;

import java.io.InputStream;

public class PicassoDioRegistry {
  private static boolean registered;

  public static void register(Context context) {
    if (registered) {
      return;
    }
    synchronized (PicassoDioRegistry.class) {
      if (registered) {
        return;
      }
      ImageLoader.register(context, DioFile.class, InputStream.class, new
          DioDataFetcherFactory());
      registered = true;
    }
  }
}
