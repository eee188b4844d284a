/*
 * Wraps the location service so that a null load config is swapped for a new config holding a
 * timeout and a business id before the call reaches the superclass. Both loader overloads apply
 * the same defaults. A config from the caller is passed on untouched, even if it lacks those keys.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;

public class DefaultLoadConfigLocator extends com.meituan.android.privacy.locate.LocationService {
    @Override
    @Nullable
    public Loader<MtLocation> createLocationLoader(final Context context, LocationLoaderFactory.LoadStrategy loadStrategy,
                                               LoadConfig loadConfig) {
        // Fall back to a default config when the caller passes none
        if (loadConfig == null) {
            // A new object is built on each null call, so no two loaders share a default instance.
            loadConfig = new LoadConfigImpl();
            loadConfig.set("locationTimeout", "15000");
            loadConfig.set("business_id", "biz_default");
        }
        return super.createLocationLoader(context, loadStrategy, loadConfig);
    }

    @Override
    @Nullable
    public Loader<MtLocation> createLocationLoader(final Context context, LocationLoaderFactory.LoadStrategy loadStrategy,
                                               LoadConfig loadConfig, Looper looper) {
        // Same fallback as the method above. Keep the two default blocks in step so both entry
        // points behave alike.
        if (loadConfig == null) {
            loadConfig = new LoadConfigImpl();
            loadConfig.set("locationTimeout", "15000");
            loadConfig.set("business_id", "biz_default");
        }
        // The looper is passed through unchanged.
        return super.createLocationLoader(context, loadStrategy, loadConfig, looper);
    }

    public DefaultLoadConfigLocator(String appName, MasterLocator masterLocator,
                                   EventListener4 eventListener) {
        // The constructor only forwards its arguments; this class holds no state of its own.
        super(appName, masterLocator, eventListener);
    }
}
