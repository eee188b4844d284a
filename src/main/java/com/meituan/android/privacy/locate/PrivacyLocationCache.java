package com.meituan.android.privacy.locate;

import com.meituan.mars.android.libmain.MtLocation;

import unnamed.LocatorProvider;

/**
 * The last location the privacy layer holds for a caller token: the master locator's last fix,
 * which all tokens share.
 */
public class PrivacyLocationCache {
    private static final PrivacyLocationCache INSTANCE = new PrivacyLocationCache();

    private PrivacyLocationCache() {
    }

    public static PrivacyLocationCache getInstance() {
        return INSTANCE;
    }

    public MtLocation getLastLocation(String token) {
        return LocatorProvider.getMasterLocator().getLastMtLocation();
    }
}
