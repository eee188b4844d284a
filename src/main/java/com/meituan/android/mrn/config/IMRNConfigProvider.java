package com.meituan.android.mrn.config;

import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

import unnamed.KeyValue2;
import unnamed.ReactPackageProvider;

/**
 * A business's MRN configuration, found through the service registry: its React packages, which
 * of them each bundle needs, and the tags its metrics carry. Everything but the business name is
 * optional and returns null here.
 */
public abstract class IMRNConfigProvider {

    /**
     * The name of the business this provider configures.
     */
    public abstract String getBizName();

    /**
     * The packages of this business, picked per bundle through getReactPackageKeyList.
     */
    public List<ReactPackageProvider> getBusinessReactPackage() {
        return null;
    }

    /**
     * The packages every MRN page gets.
     */
    public List<ReactPackageProvider> getGlobalReactPackage() {
        return null;
    }

    /**
     * The package keys the bundle needs: an empty value takes every package of the business, a
     * non-empty one names a single package.
     */
    public List<KeyValue2> getReactPackageKeyList(String bundleName) {
        return null;
    }

    /**
     * The metrics tags of the bundle.
     */
    public Map<String, String> getBusinessMetricsTag(String bundleName) {
        return null;
    }

    /**
     * The metrics tags of the bundle given its custom tags.
     */
    public Map<String, String> getBusinessMetricsTag(String bundleName, WritableMap customTags) {
        return null;
    }
}
