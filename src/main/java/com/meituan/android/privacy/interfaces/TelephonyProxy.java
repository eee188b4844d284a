package com.meituan.android.privacy.interfaces;

/**
 * Guarded telephony access, as PrivacyApiProvider2.getTelephonyProxy hands it out. No member of it is called in this tree.
 */
public interface TelephonyProxy {
}
