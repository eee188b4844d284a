/*
 * Process-wide holder for an EnvConfigProvider. setup stores the provider in a static field, and
 * getConfig reads the environment config from it. setup must run before getConfig, which otherwise
 * throws IllegalStateException. Calling setup again replaces the earlier provider for all later
 * reads.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.info.RmsAppEnvConfigInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceInfoProvider {
    @NotNull
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    @Nullable
    private static EnvConfigProvider adapter;

    private DeviceInfoProvider() {
    }

    private final EnvConfigProvider requireAdapter() {
        EnvConfigProvider envConfigProvider = adapter;
        if (envConfigProvider != null) {
            return envConfigProvider;
        }
        throw new IllegalStateException("Please call RmsAppEnvConfigAdapter.setup first! ".toString());
    }

    @NotNull
    public final RmsAppEnvConfigInfo getConfig() {
        return requireAdapter().getEnvConfig();
    }

    public final void setup(@NotNull EnvConfigProvider adapter) {
        DeviceInfoProvider.adapter = adapter;
    }
}
