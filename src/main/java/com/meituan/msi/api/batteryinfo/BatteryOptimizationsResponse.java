package com.meituan.msi.api.batteryinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of isIgnoringBatteryOptimizations.
 */
@MsiSupport
public class BatteryOptimizationsResponse {
    public boolean isIgnoring;
}
