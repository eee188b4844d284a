package com.meituan.android.privacy.interfaces;

/**
 * Guarded system settings access, as PrivacyApiProvider2.getSettingsProxy hands it out. No member of it is called in this tree.
 */
public interface SettingsProxy {
}
