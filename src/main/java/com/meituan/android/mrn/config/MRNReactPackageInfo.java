package com.meituan.android.mrn.config;

/**
 * React Native package that also exposes a bundle name string.
 */
public interface MRNReactPackageInfo extends com.facebook.react.ReactPackage {

    String getBundleName();
}
