/*
 * Replaces LocationLoaderFactory's loader methods so loaders are built through
 * PrivacyLocationLoaderFactory instead. Both methods take the private masterLocator out of the
 * given factory by reflection. They pass it, with a null lifecycle and the TAG string, to the
 * privacy factory. When no locator can be read, they return a plain Loader that has no loading
 * logic of its own.
 */
package com.meituan.android.privacy.aop;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationLoaderFactory;
import com.meituan.android.privacy.locate.lifecycle.LocateLifecycle;

import java.lang.reflect.Field;

public class LocationHooks {

    static String TAG = "privacy-hook";

    public static Loader<Location> loadLocation(LocationLoaderFactory target, Context context, LocationLoaderFactory.LoadStrategy loadStrategy, LoadConfig config) {
        MasterLocator masterLocator = getMasterLocator(target);
        if (masterLocator != null) {
            return PrivacyLocationLoaderFactory
                    .create((LocateLifecycle) null, TAG, masterLocator)
                    .createLocationLoader(context, loadStrategy, config);
        } else {
            // Reached when the target is not a LocationLoaderFactoryImpl, or when its locator
            // field is null.
            return new Loader<>(context);
        }
    }

    public static Loader<MtLocation> loadMtLocation(LocationLoaderFactory target, Context context, LocationLoaderFactory.LoadStrategy loadStrategy, LoadConfig config) {
        MasterLocator masterLocator = getMasterLocator(target);
        if (masterLocator != null) {
            return PrivacyLocationLoaderFactory
                    .create((LocateLifecycle) null, TAG, masterLocator)
                    .createMtLocationLoader(context, loadStrategy, config);
        } else {
            return new Loader<>(context);
        }
    }


    /**
     * Never throws: a missing field, a null target, a target of another class or any other
     * Throwable from the reflective read all end in null. The field is looked up on
     * LocationLoaderFactoryImpl, so only instances of that class or its subclasses can yield a
     * locator.
     */
    static MasterLocator getMasterLocator(LocationLoaderFactory target) {
        MasterLocator masterLocator = null;
        try {
            Field mSingleLocator = LocationLoaderFactoryImpl.class.getDeclaredField("masterLocator");
            mSingleLocator.setAccessible(true);
            masterLocator = (MasterLocator) mSingleLocator.get(target);
        } catch (Throwable ignored) {
        }
        return masterLocator;
    }

}
