package com.meituan.android.common.mrn.analytics.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean NONDEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.android.common.mrn.analytics.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LX_MRN_VERSION_NAME = "0.0.4.2";
}
