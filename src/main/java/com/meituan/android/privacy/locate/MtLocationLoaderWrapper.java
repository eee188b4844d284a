package com.meituan.android.privacy.locate;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.mars.android.libmain.MtLocation;

import unnamed.EventListener4;
import unnamed.LifecycleCallbacks;
import unnamed.LocationServiceHolder;
import unnamed.LocatorProvider;
import unnamed.PrivacyLocationService;

/**
 * The privacy layer's location loaders of one caller token: for an Activity, or for a caller that
 * ends the loaders itself through the lifecycle it is handed.
 */
public class MtLocationLoaderWrapper {

    private final LocationService locationService;
    @Nullable
    private final EventListener4 lifecycleListener;

    private MtLocationLoaderWrapper(LocationService locationService, @Nullable EventListener4 lifecycleListener) {
        this.locationService = locationService;
        this.lifecycleListener = lifecycleListener;
    }

    /** Null without an Activity. */
    @Nullable
    public static MtLocationLoaderWrapper createForActivity(Activity activity, String token, Context context) {
        if (activity == null) {
            return null;
        }
        return new MtLocationLoaderWrapper(LocationServiceHolder.createLocationService(token), null);
    }

    public static MtLocationLoaderWrapper createForLifecycle(EventListener4 lifecycleListener, String token, Context context) {
        return new MtLocationLoaderWrapper(
                new PrivacyLocationService(token, LocatorProvider.getMasterLocator(), lifecycleListener), lifecycleListener);
    }

    /**
     * A loader of fixes for the config; for a lifecycle caller, the loader's lifecycle (start,
     * stop, destroy) is handed to its listener. Null when no loader can be made.
     */
    @Nullable
    public Loader<MtLocation> createLocationLoader(Context context, LocationLoaderFactory.LoadStrategy strategy,
                                                   LoadConfig loadConfig) {
        final Loader<MtLocation> loader = locationService.createLocationLoader(context, strategy, loadConfig);
        if (loader != null && lifecycleListener != null) {
            lifecycleListener.onEvent(new LifecycleCallbacks() {
                @Override
                public void onStart() {
                    loader.startLoading();
                }

                @Override
                public void onStop() {
                    loader.stopLoading();
                }

                @Override
                public void onDestroy() {
                    loader.stopLoading();
                    loader.reset();
                }
            });
        }
        return loader;
    }
}
