package com.meituan.android.privacy.interfaces;

/**
 * Told when the app's privacy mode is switched on or off.
 */
public interface PrivacyModeListener {

    /** Called with the new privacy mode. */
    void onPrivacyModeChanged(boolean privacyMode);
}
