/*
 * Wraps another AppInfoProvider and answers each query from its own field when that field holds a
 * value, otherwise from the wrapped provider. String fields count as unset when null or empty;
 * versionCode counts as unset only when null. The constructor rejects a null delegate through the
 * Kotlin intrinsic, which throws before any field is set.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackRequiredParams implements AppInfoProvider {

    @NotNull
    private final AppInfoProvider requiredParams;
    @Nullable
    private String uuid;
    @Nullable
    private String appVersion;
    @Nullable
    private Integer versionCode;
    @Nullable
    private String deviceId;
    @Nullable
    private String channel;
    @Nullable
    private String platform;

    @Nullable
    @Override
    public String getAppKey() {
        // The app key comes from the deviceId field, not from a field of its own name. An empty
        // deviceId falls through to the delegate's getAppKey().
        if (deviceId == null || deviceId.length() == 0) {
            return requiredParams.getAppKey();
        }
        return deviceId;
    }

    @Nullable
    @Override
    public Integer getVersionCode() {
        Integer result;
        // Only null triggers the fallback, so a stored 0 is returned as it is.
        if (versionCode != null) {
            result = versionCode;
        } else {
            result = requiredParams.getVersionCode();
        }
        return result;

    }

    @Nullable
    @Override
    public String getChannel() {
        if (channel == null || channel.length() == 0) {
            return requiredParams.getChannel();
        }
        return channel;
    }

    @Nullable
    @Override
    public String getAppVersion() {
        if (appVersion == null || appVersion.length() == 0) {
            return requiredParams.getAppVersion();
        }
        return appVersion;
    }

    @Nullable
    @Override
    public String getPlatform() {
        if (platform == null || platform.length() == 0) {
            return requiredParams.getPlatform();
        }
        return platform;
    }

    @Nullable
    @Override
    public String getUUID() {
        if (uuid == null || uuid.length() == 0) {
            return requiredParams.getUUID();
        }
        return uuid;
    }

    public FallbackRequiredParams(@NotNull AppInfoProvider requiredParams) {
        super();
        Intrinsics.checkNotNullParameter(requiredParams, "requiredParams");
        this.requiredParams = requiredParams;
    }

}
