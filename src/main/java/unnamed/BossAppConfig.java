/*
 * Supplies request configuration for the app by reading device, channel and version data from the
 * runtime environment once at construction and returning them through the overridden getters. The
 * app name is picked on each call from the release and fix-ratio flags, and the merchant number is
 * read fresh on every call, so those two can change over the object's life while the rest stay
 * fixed.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BossAppConfig extends ApiRequestConfig {
    @NotNull
    private final String appKey = "YOUR_APP_KEY";
    @NotNull
    private final String appId = "erp_boss_pro";
    @NotNull
    private final String debugAppId = "erp_boss_pro_debug";
    /**
     * Sent as the text "-1" by getPath.
     */
    private final long fallbackId = -1;
    @NotNull
    private final String deviceUuid;
    @NotNull
    private final String channel;
    private final long versionCode;
    @NotNull
    private final String sdkKey;

    public BossAppConfig() {
        RuntimeEnv.InstanceProvider provider = RuntimeEnv.Companion;
        this.deviceUuid = provider.getInstance().getDeviceUuid();
        this.channel = provider.getInstance().getChannel();
        // The version code text is parsed to a long with -1L passed as the fallback value that
        // getTimeout can then return.
        this.versionCode = NgBoxUtils.parseLongOrDefault(provider.getInstance().getVersionCode(), -1L);
        // sdkKey is the same string as appKey; getBizType returns it.
        this.sdkKey = this.appKey;
    }

    private final String resolveAppName() {
        RuntimeEnv.InstanceProvider provider = RuntimeEnv.Companion;
        // Four cases: release with fix ratio gives the fix-ratio name, release alone gives appId,
        // fix ratio alone gives the fix-ratio debug name, and neither gives debugAppId; e.g. a
        // debug build with fix ratio off yields debugAppId.
        return (provider.getInstance().isRelease() && provider.getInstance().isFixRatio()) ? "erp_boss_pro_fixratio" : provider.getInstance().isRelease() ? this.appId : provider.getInstance().isFixRatio() ? "erp_boss_pro_fixratio_debug" : this.debugAppId;
    }

    @Override
    @NotNull
    public ConfigOptions getRetryPolicy() {
        // A new options object is built on each call, carrying only the logo icon.
        ConfigOptions options = new ConfigOptions();
        options.iconRes = BossDrawables.ng_boss_logo;
        return options;
    }

    @Override
    @NotNull
    public String getHost() {
        return this.channel;
    }

    @Override
    @NotNull
    public String getPath() {
        return String.valueOf(this.fallbackId);
    }

    @Override
    @NotNull
    public String getProtocol() {
        return resolveAppName();
    }

    @Override
    public boolean isCompressed() {
        return false;
    }

    @Override
    @Nullable
    public RequestCall.CallFactory getListener() {
        return null;
    }

    @Override
    @NotNull
    public String getBizType() {
        return this.sdkKey;
    }

    @Override
    @NotNull
    public String getSessionKey() {
        // Unlike the other values, the merchant number is not cached, so a changed merchant number
        // shows up on the next call.
        return RuntimeEnv.Companion.getInstance().getMerchantNo();
    }

    @Override
    @NotNull
    public String getMethodName() {
        return this.deviceUuid;
    }

    @Override
    public long getTimeout() {
        return this.versionCode;
    }
}
