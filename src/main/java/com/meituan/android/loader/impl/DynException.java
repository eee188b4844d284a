/*
 * A checked exception built from either a plain message or a wrapped cause.
 */
package com.meituan.android.loader.impl;

public class DynException extends Exception {

  public DynException(String message) {
    super(message);
  }

  public DynException(Throwable cause) {
    super(cause);
  }
}
