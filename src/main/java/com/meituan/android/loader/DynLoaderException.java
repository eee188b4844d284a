/*
 * An exception that pairs its message with an integer error type, so callers can branch on
 * getErrorType() instead of parsing the message text.
 */
package com.meituan.android.loader;

import android.support.annotation.Nullable;

public class DynLoaderException extends Exception {

  public static final int ERROR_NOT_AVAILABLE_AFTER_INIT_DOWNLOAD = 1;
  public static final int ERROR_LOAD_FAIL_AFTER_INIT_DOWNLOAD = 2;
  public static final int ERROR_LOAD_FAIL = 3;
  public static final int ERROR_LOAD_FAIL_AFTER_TOGGLE_DOWNLOAD = 4;
  public static final int ERROR_TOGGLE_DOWNLOAD_FAIL = 5;
  public static final int ERROR_SOLOADER_LOAD_FAIL = 6;

  private int errorType;
  private String message;

  /**
   * Protected, so instances come only from this package or subclasses; errorType is stored as
   * given and not checked against the constants above.
   */
  protected DynLoaderException(String message, int errorType) {
    super(message);
    this.message = message;
    this.errorType = errorType;
  }

  public int getErrorType() {
    return errorType;
  }

  @Nullable
  @Override
  public String getMessage() {
    return message;
  }
}
