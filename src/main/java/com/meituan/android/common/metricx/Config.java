/*
 * Abstract source of ByteHook settings that subclasses must supply.
 */
package com.meituan.android.common.metricx;

import com.meituan.android.common.metricx.bytehook.ByteHookConfig;

public abstract class Config {
    public abstract ByteHookConfig getByteHookConfig();
}
