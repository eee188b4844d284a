package com.meituan.android.privacy.interfaces;

/**
 * Guarded sensor factory, as PrivacyApiProvider2.getSensorFactory hands it out. No member of it is called in this tree.
 */
public interface SensorFactory {
}
