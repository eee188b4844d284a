package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Payload of onAudioVolumeStatusChange: the music-stream volume as a percent of its range.
 */
@MsiSupport
public class AudioVolumeStatusChangeEvent {
    public int currentVolume;
}
