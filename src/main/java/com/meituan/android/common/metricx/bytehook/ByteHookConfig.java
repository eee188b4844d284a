package com.meituan.android.common.metricx.bytehook;

/**
 * Settings of the native hook library that a metrics configuration supplies.
 */
public class ByteHookConfig {
}
