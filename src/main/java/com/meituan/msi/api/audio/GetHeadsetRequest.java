package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.blelib.bluetooth.MtPrivacyParam;

/**
 * Arguments of getHeadsetStatus: which kind of headset to check (deviceType), how many seconds
 * the Bluetooth check may take, and in _mt the scene token.
 */
@MsiSupport
public class GetHeadsetRequest extends MtPrivacyParam {
    public int deviceType;
    public int bluetoothTimeout;
}
