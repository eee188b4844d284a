package com.meituan.android.privacy.interfaces;

/**
 * Guarded Wi-Fi and subscription info, as PrivacyApiProvider2.getWifiInfoProxy and getSubscriptionProxy hand it out. No member of it is called in this tree.
 */
public interface WifiInfoProxy {
}
