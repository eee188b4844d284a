package unnamed;

import android.net.Uri;

import com.meituan.ssologin.EnvironmentConfigs;
import com.meituan.ssologin.SsoSdk;

/**
 * The SSO pages' view of the current server environment: the SSO host (for the log-in cookie)
 * and the app id put in the log-in result. Both come from the SSO client's config
 * (EnvironmentConfigs, SsoSdk). The dev and test kinds exist so pages can tell them apart; this
 * build only ever selects the production one.
 */
public class ServiceEnvironment {

    public static EnvConfig2 current = new EnvConfig();

    public static EnvConfig2 getConfig() {
        return current;
    }

    public abstract static class EnvConfig2 {
        /** The host of the SSO server address. */
        public String getSsoHost() {
            String url = EnvironmentConfigs.getConfig().getSsoUrl();
            String host = url == null ? null : Uri.parse(url).getHost();
            return host != null ? host : url;
        }

        /** The host app's SSO client id. */
        public String getAppId() {
            SsoSdk.Config config = SsoSdk.instance.getConfig();
            return config != null ? config.getClientId() : null;
        }
    }

    public static class EnvConfig extends EnvConfig2 {
    }

    public static class DevConfig extends EnvConfig2 {
    }

    public static class TestConfig extends EnvConfig2 {
    }

    public static class TestConfigAlt extends EnvConfig2 {
    }
}
