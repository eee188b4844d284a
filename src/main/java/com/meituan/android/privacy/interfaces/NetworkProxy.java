package com.meituan.android.privacy.interfaces;

/**
 * Guarded socket access for one host and port hash, as PrivacyApiProvider2.getNetworkProxy hands it out. No member of it is called in this tree.
 */
public interface NetworkProxy {
}
