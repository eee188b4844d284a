package com.meituan.android.privacy.interfaces;

/**
 * Guarded sensor and window access, as PrivacyApiProvider2.getSensorProxy and getWindowProxy hand it out. No member of it is called in this tree.
 */
public interface SensorProxy {
}
