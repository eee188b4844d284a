/*
 * Supplies MetricX with app identity and user context by overriding each AppEnvironment getter.
 * Most values are read on every call from the RuntimeEnv singleton, city fields come from
 * LocalDataManager, and the build number comes from ChannelReader using the runtime context.
 */
package unnamed;

import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.common.metricx.MetricX;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;

public final class MetricxAppEnvironment extends MetricX.AppEnvironment {
    @Override
    @NotNull
    public String getApkHash() {
        // An empty string is returned as the APK hash; no hash is computed.
        return "";
    }

    @Override
    @NotNull
    public String getAppName() {
        return RuntimeEnv.Companion.a().isRelease() ? "ngBossApp" : "ngBossApp_debug";
    }

    @Override
    @NotNull
    public String getAppVersion() {
        return RuntimeEnv.Companion.a().getVersionName();
    }

    @Override
    @NotNull
    public String getBuildVersion() {
        // Channel info may lack the buildnum key, so null is mapped to an empty string to keep the
        // @NotNull contract.
        String buildVersion = ChannelReader.getChannelInfo(RuntimeEnv.Companion.a().getContext(), "buildnum");
        if (buildVersion == null) {
            buildVersion = "";
        }
        return buildVersion;
    }

    @Override
    @NotNull
    public String getChannel() {
        return RuntimeEnv.Companion.a().getChannel();
    }

    @Override
    public long getCityId() {
        return LocalDataManager.getInstance().getCityId();
    }

    @Override
    @NotNull
    public String getCityName() {
        String cityName = LocalDataManager.getInstance().getCityName();
        return cityName;
    }

    @Override
    @NotNull
    public String getToken() {
        // As with getAppName, the release flag picks which of two tokens is reported.
        return RuntimeEnv.Companion.a().isRelease() ? "RELEASE_METRICX_TOKEN_PLACEHOLDER" : "DEBUG_METRICX_TOKEN_PLACEHOLDER";
    }

    @Override
    @NotNull
    public String getUserId() {
        return String.valueOf(RuntimeEnv.Companion.a().getUserId());
    }

    @Override
    @NotNull
    public String getUuid() {
        return RuntimeEnv.Companion.a().getDeviceUuid();
    }

    @Override
    public long getVersionCode() {
        // Long.parseLong throws NumberFormatException if the version code string is not a plain
        // integer, e.g. "1.2".
        return Long.parseLong(RuntimeEnv.Companion.a().getVersionCode());
    }
}
