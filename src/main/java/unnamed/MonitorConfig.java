/*
 * Provides a lazily created singleton monitor configuration built from the runtime context, using
 * the environment's app id as the channel, or -1 when no environment exists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class MonitorConfig extends com.dianping.monitor.impl.MonitorConfig {
    private static class InstanceHolder {
        /**
         * The holder class defers creation until getInstance first runs, relying on class
         * initialization being thread safe.
         */
        private static MonitorConfig instance = createInstance();

        private static MonitorConfig createInstance() {
            int channel = -1;
            if (AppRuntime.getEnvironment() != null) {
                channel = AppRuntime.getEnvironment().getAppId();
            }
            return new MonitorConfig(AppRuntime.getContext(), channel);
        }
    }

    @Override
    protected String getUnionid() {
        // Repeats the environment lookup on each call until a non-empty union id is cached, then
        // returns the cached value without further lookups.
        if (TextUtils.isEmpty(cachedUnionid) && AppRuntime.getEnvironment() != null) {
            cachedUnionid = AppRuntime.getEnvironment().getUnionId();
        }
        if (TextUtils.isEmpty(cachedUnionid)) {
            return "";
        }
        return cachedUnionid;
    }

    private String cachedUnionid;

    private MonitorConfig(Context context, int channel) {
        super(context, channel);
    }

    public static MonitorConfig getInstance() {
        return InstanceHolder.instance;
    }
}
