package com.meituan.android.privacy.locate;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.loader.MtLocationLoader;
import com.meituan.mars.android.libmain.MtLocation;

/**
 * Makes location loaders over a master locator for a calling page and its privacy token.
 */
public class LocatorHookFactory {

    private final MasterLocator masterLocator;

    private LocatorHookFactory(MasterLocator masterLocator) {
        this.masterLocator = masterLocator;
    }

    /**
     * Returns a factory over {@code masterLocator}, or null without one. The page may be null.
     */
    public static LocatorHookFactory create(Activity activity, String token, MasterLocator masterLocator) {
        return masterLocator == null ? null : new LocatorHookFactory(masterLocator);
    }

    /**
     * Returns a loader of fixes from the master locator, paced by the config's "locationTimeout".
     */
    public Loader<MtLocation> load(Context context, LocationLoaderFactory.LoadStrategy strategy, LoadConfig config) {
        return new MtLocationLoader(context, masterLocator, config);
    }
}
