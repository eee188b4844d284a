/*
 * Creates a LocationLoader for an activity through the provider registered with MMPEnvHelper, and
 * returns null for a missing, finishing or destroyed activity. When AutomatorConfig.enabled is
 * set, the provider's loader is passed through the registered AutomatorInterceptor, and the caller
 * gets whatever the interceptor returns.
 */
package com.meituan.mmp.lib.api.location;

import android.app.Activity;

import com.meituan.mmp.lib.devtools.automator.AutomatorConfig;
import com.meituan.mmp.lib.devtools.automator.AutomatorInterceptor;
import com.meituan.mmp.lib.devtools.automator.AutomatorRegistry;
import com.meituan.mmp.lib.map.LocationLoader;
import com.meituan.mmp.lib.map.LocationLoaderProvider;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.msi.provider.MsiContext;

public class LocationLoaderFactory2 {

    public static LocationLoader create(Activity activity, MsiContext msiContext) {
        if (isActivityInvalid(activity)) {
            return null;
        } else if (!AutomatorConfig.enabled) {
            return createFromProvider(activity, msiContext);
        } else {
            LocationLoaderProvider locationLoaderProvider = MMPEnvHelper.getILocationLoaderProvider();
            if (locationLoaderProvider == null) {
                // Both paths need a provider; without one, creation fails with
                // IllegalStateException rather than returning null.
                throw new IllegalStateException("not setILocationLoaderFactory");
            } else {
                LocationLoader loader = locationLoaderProvider.createLocationLoader(activity, msiContext);
                return applyAutomation(loader, msiContext);
            }
        }
    }

    private static boolean isActivityInvalid(Activity activity) {
        // The null check comes first, so isFinishing and isDestroyed are never called on a null
        // activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static LocationLoader createFromProvider(Activity activity, MsiContext msiContext) {
        LocationLoaderProvider provider = MMPEnvHelper.getILocationLoaderProvider();

        if (provider != null) {
            return provider.createLocationLoader(activity, msiContext);
        } else {
            throw new IllegalStateException("not setILocationLoaderFactory");
        }
    }

    private static LocationLoader applyAutomation(LocationLoader loader, MsiContext msiContext) {
        AutomatorInterceptor interceptor = AutomatorRegistry.getInterceptor();

        if (null != interceptor) {
            return interceptor.intercept(loader, msiContext);
        } else {
            // With automation enabled but no interceptor registered, null is returned and the
            // loader just created goes unused.
            return null;
        }
    }
}
