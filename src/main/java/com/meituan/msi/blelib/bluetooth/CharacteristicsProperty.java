/*
 * Four flags telling whether a characteristic allows read, write, notify and indicate.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class CharacteristicsProperty {
    public boolean read;
    public boolean write;
    public boolean notify;
    public boolean indicate;
}
