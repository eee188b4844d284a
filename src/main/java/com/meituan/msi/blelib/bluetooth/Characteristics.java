/*
 * One characteristic: its uuid and its property flags from CharacteristicsProperty.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class Characteristics {
    public String uuid;
    public CharacteristicsProperty properties;
}
