package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of playSystemSoundEffect: the system tone to play.
 */
@MsiSupport
public class SystemSoundEffectParam {
    public int soundId;
}
