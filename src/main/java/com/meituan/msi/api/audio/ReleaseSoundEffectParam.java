package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of releaseCustomSoundEffect: the id of the sound to unload.
 */
@MsiSupport
public class ReleaseSoundEffectParam {
    public int soundId;
}
