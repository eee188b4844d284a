package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Payload of onAudioDeviceChange: the device type ("cable" or a Bluetooth kind), its name and id,
 * and the connection state as the system intent gave it.
 */
@MsiSupport
public class AudioDeviceEvent {
    public String type;
    public String deviceName;
    public String deviceId;
    public int status;
}
