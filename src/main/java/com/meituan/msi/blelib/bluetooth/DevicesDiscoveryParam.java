/*
 * Scan request parameters: a service list, a power level limited to low, medium or high, an
 * interval and a duplicates flag.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class DevicesDiscoveryParam extends MtPrivacyParam {
    private static final String LEVEL_HIGH = "high";
    public List<String> services;
    @MsiParamChecker(in = {"low", "medium", "high"})
    public String powerLevel = "medium";
    public int interval;
    public boolean allowDuplicatesKey;

    /**
     * Maps the power level to a number: "high" gives 2, while "low", the default "medium" and null
     * all give 1.
     */
    public int getPowerLevel() {
        return LEVEL_HIGH.equals(powerLevel) ? 2 : 1;
    }
}
