/*
 * Declares the app identity values a caller can supply: key, version code, channel, version,
 * platform and UUID. Any of them may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AppInfoProvider {
    @Nullable
    String getAppKey();

    @Nullable
    Integer getVersionCode();

    @Nullable
    String getChannel();

    @Nullable
    String getAppVersion();

    @Nullable
    String getPlatform();

    @Nullable
    String getUUID();
}
