/*
 * Base for stores that read plain or secure strings from the "Epassport" cache, turning null or
 * empty results into "". It also runs an upgrade hook when the latest version is higher than the
 * stored one.
 */
package com.meituan.epassport.base.datastore;

import android.text.TextUtils;

import com.meituan.epassport.base.utils.CacheUtils;

public abstract class AbstractStore implements StoreLifecycle {
    protected String getString(String key) {
        String string = CacheUtils.getString("Epassport", key);
        return TextUtils.isEmpty(string) ? "" : string;
    }

    protected String getSecureString(String key) {
        String string = CacheUtils.getSecureString("Epassport", key);
        return TextUtils.isEmpty(string) ? "" : string;
    }

    protected void upgradeIfNeeded() {
        int storedVersion = getStoredVersion();
        int latestVersion = getLatestVersion();
        // With the default getters both returning 0, no upgrade ever runs; subclasses override
        // them. onVersionReached is called only after onUpgrade returns.
        if (latestVersion > storedVersion) {
            onUpgrade(storedVersion, latestVersion);
            onVersionReached(latestVersion);
        }
    }

    public int getStoredVersion() {
        return 0;
    }

    public int getLatestVersion() {
        return 0;
    }

    public void onUpgrade(int previousVersion, int newVersion) {
    }

    public void onVersionReached(int versionReached) {
    }
}
