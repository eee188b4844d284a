/*
 * Builds a location loader for an activity from the provider registered with MMPEnvHelper. A null,
 * finishing or destroyed activity yields null before any provider lookup. When
 * LocationConfig.useDecorator is set, the created loader is passed through the request decorator
 * from HMIoC and that decorated result is returned. A missing provider throws
 * IllegalStateException on both paths.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.mmp.main.MMPEnvHelper;

public class LocationLoaderHelper {

    @Nullable
    public static ResultCallback31 createLocationLoader(@Nullable Activity activity, @NonNull LocationOptions locationOptions) {
        if (isActivityUnavailable(activity)) {
            return null;
        }

        // With decoration off, the provider's loader is returned undecorated.
        if (!LocationConfig.useDecorator) {
            return createFromProvider(activity, locationOptions);
        }

        PresenterFactory iLocationLoaderProvider = MMPEnvHelper.getILocationLoaderProvider();
        if (iLocationLoaderProvider == null) {
            throw new IllegalStateException("not setILocationLoaderFactory");
        }

        ResultCallback31 loader = iLocationLoaderProvider.create(activity, locationOptions);
        return decorateLoader(loader, locationOptions);
    }

    private static ResultCallback31 createFromProvider(Activity activity, @NonNull LocationOptions locationOptions) {
        PresenterFactory iLocationLoaderProvider = MMPEnvHelper.getILocationLoaderProvider();
        if (iLocationLoaderProvider == null) {
            throw new IllegalStateException("not setILocationLoaderFactory");
        }
        return iLocationLoaderProvider.create(activity, locationOptions);
    }

    @Nullable
    private static ResultCallback31 decorateLoader(ResultCallback31 loader, @NonNull LocationOptions locationOptions) {
        RequestDecorator decorator = HMIoC.getRequestDecorator();
        if (decorator == null) {
            // Returns null even though a loader was created, so callers see null here as well as
            // for an unusable activity.
            return null;
        }
        return decorator.decorateRequest(loader, locationOptions);
    }

    private static boolean isActivityUnavailable(Activity activity) {
        // Activity.isDestroyed needs API level 17 or later.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
