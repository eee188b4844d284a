package com.meituan.android.privacy.locate;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.loader.MtLocationLoader;
import com.meituan.mars.android.libmain.MtLocation;

import unnamed.EventListener4;

/**
 * The privacy layer's location service of one app key: it makes location loaders on the master locator for the
 * callers' configs.
 */
public class LocationService {

    private final String appName;
    private final MasterLocator masterLocator;
    private final EventListener4 eventListener;

    public LocationService(String appName, MasterLocator masterLocator, EventListener4 eventListener) {
        this.appName = appName;
        this.masterLocator = masterLocator;
        this.eventListener = eventListener;
    }

    /** A loader of fixes for {@code loadConfig} (its "locationTimeout" paces the fixes); null without a locator. */
    @Nullable
    public Loader<MtLocation> createLocationLoader(Context context, LocationLoaderFactory.LoadStrategy loadStrategy, LoadConfig loadConfig) {
        if (context == null || masterLocator == null) {
            return null;
        }
        return new MtLocationLoader(context, masterLocator, loadConfig);
    }

    /**
     * As {@link #createLocationLoader(Context, LocationLoaderFactory.LoadStrategy, LoadConfig)}; the loader delivers
     * on the main looper whichever {@code looper} is given.
     */
    @Nullable
    public Loader<MtLocation> createLocationLoader(Context context, LocationLoaderFactory.LoadStrategy loadStrategy, LoadConfig loadConfig,
                                Looper looper) {
        return createLocationLoader(context, loadStrategy, loadConfig);
    }
}
