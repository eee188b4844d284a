/*
 * Package-private static helpers, including one that throws IllegalArgumentException naming an
 * unknown library.
 */
package com.meituan.android.soloader;

import android.support.annotation.Nullable;

class LibraryUtil {

  static void throwUnknownLibrary(String name) {
    throw new IllegalArgumentException("Unknown library: " + name);
  }

  @Nullable
  static String getLibraryName(String libPath) {
    return null;
  }
}
