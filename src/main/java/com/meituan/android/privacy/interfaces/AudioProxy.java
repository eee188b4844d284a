package com.meituan.android.privacy.interfaces;

/**
 * Guarded audio access, as PrivacyApiProvider2.getAudioProxy hands it out. No member of it is called in this tree.
 */
public interface AudioProxy {
}
