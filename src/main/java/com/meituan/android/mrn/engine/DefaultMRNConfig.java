/*
 * Supplies a lazily created singleton config whose overrides all return fixed empty values: false
 * for both switches, zero for the counts, "" for the app name and null for every other string.
 * Offline mode and preload are therefore off, and code reading the other string settings must
 * handle null.
 */
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.MRNConfigBase;

public class DefaultMRNConfig extends MRNConfigBase {

    private static volatile DefaultMRNConfig instance = null;

    /**
     * The method is synchronized, so concurrent first calls build only one instance, and every
     * call after that returns the same object.
     */
    public synchronized static DefaultMRNConfig getInstance() {
        if (instance == null) {
            instance = new DefaultMRNConfig();
        }
        return instance;
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public String getChannel() {
        return null;
    }

    /**
     * Returns an empty string rather than null, unlike the other string getters here.
     */
    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getBundleRoot() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getSecretKey() { return null; }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public String getLocale() {
        return null;
    }

    /**
     * Zero for both the cache size and the retry count, so any caller using these values gets no
     * cache and no retries.
     */
    @Override
    public int getCacheSize() {
        return 0;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    public String getCityId() {
        return null;
    }

    @Override
    public String getProcessName() {
        return null;
    }

}
