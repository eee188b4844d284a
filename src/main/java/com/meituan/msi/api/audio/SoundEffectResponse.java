package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of playCustomSoundEffect: the id of the loaded sound, to release it later.
 */
@MsiSupport
public class SoundEffectResponse {
    public int soundId;
}
