/*
 * Request parameters for the connected-devices query, with a required list of service ids.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class ConnectedBluetoothDevicesParam extends MtPrivacyParam {
    @MsiParamChecker(required = true)
    public List<String> services;
}
