package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of playCustomSoundEffect: where the sound is (type "resource" for an asset, else a file) and its path.
 */
@MsiSupport
public class SoundEffectParam {
    public String type;
    public String filePath;
}
