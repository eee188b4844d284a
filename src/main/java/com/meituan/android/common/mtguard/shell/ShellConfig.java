/*
 * Build and version values as public constants; the String, int and boolean ones are constant
 * expressions, so readers compile their values in.
 */
package com.meituan.android.common.mtguard.shell;

public final class ShellConfig {
	public static final String  channel       = "";
	public static final String  buildType     = "release";
	public static final String  versionName   = "6.3.8";
	public static final int     versionCode   = 6030800;

	public static final String  coreVersion   = "1.1.4";
	public static final String  pluginVersion = "1.1.4";
	public static final String  shellVersion  = "1.1.1";
	public static final boolean debugEnabled  = false;

	/**
	 * Holds the same value as packageName.
	 */
	@Deprecated
	public static final String shellPackage = "com.meituan.android.common.mtguard.shell";
	public static final String packageName  = "com.meituan.android.common.mtguard.shell";

	/**
	 * Boxed Boolean.FALSE is not a constant expression, so it is read at run time.
	 */
	public static final Boolean defaultFlag = Boolean.FALSE;
}
