package com.meituan.ssologin;

/**
 * The SSO client's entry: holds the host app's client config (client id, whether it is enabled,
 * the pages' theme).
 */
public class SsoSdk {

    public static final SsoSdk instance = new SsoSdk();

    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /** The host app's settings for the SSO client; themeId -1 keeps the pages' default theme. */
    public static class Config {
        private final String clientId;
        private final boolean enabled;
        private final int themeId;

        public Config(String clientId, boolean enabled) {
            this(clientId, enabled, -1);
        }

        public Config(String clientId, boolean enabled, int themeId) {
            this.clientId = clientId;
            this.enabled = enabled;
            this.themeId = themeId;
        }

        public int getThemeId() {
            return themeId;
        }

        public String getClientId() {
            return clientId;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
