package com.meituan.android.privacy.interfaces;

/**
 * Guarded location access, as PrivacyApiProvider2.getLocationProxy hands it out. No member of it is called in this tree.
 */
public interface LocationProxy {
}
