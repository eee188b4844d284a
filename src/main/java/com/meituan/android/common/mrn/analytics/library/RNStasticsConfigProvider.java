/*
 * Config provider registered under the business name "rnstastics". It supplies a single
 * RNStasticsPackage as a global React package.
 */
package com.meituan.android.common.mrn.analytics.library;

import com.meituan.android.mrn.config.IMRNConfigProvider;

import java.util.Arrays;
import java.util.List;

import unnamed.ReactPackageProvider;

public class RNStasticsConfigProvider extends IMRNConfigProvider {
    @Override
    public String getBizName() {
        return "rnstastics";
    }

    @Override
    public List<ReactPackageProvider> getGlobalReactPackage() {
        return Arrays.asList(new RNStasticsPackage());
    }
}
