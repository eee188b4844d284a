/*
 * Adapter opening parameters; mode is "central" unless the caller supplies another value.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class OpenBluetoothAdapterParam extends MtPrivacyParam {
    public String mode = "central";
}
