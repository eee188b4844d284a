package com.meituan.ssologin;

/**
 * The SSO client's server addresses: the SSO host and the IAM server of the current environment.
 */
public class EnvironmentConfigs {

    private static EnvConfig config = new EnvConfig(
            // This build's choice: the tree states neither server address.
            "https://sso.vendor.example/",
            "https://iam.vendor.example/");

    public static EnvConfig getConfig() {
        return config;
    }

    public static void setConfig(EnvConfig envConfig) {
        config = envConfig;
    }

    /** The addresses of one environment. */
    public static class EnvConfig {
        private final String ssoUrl;
        private final String iamSrvUrl;

        public EnvConfig(String ssoUrl, String iamSrvUrl) {
            this.ssoUrl = ssoUrl;
            this.iamSrvUrl = iamSrvUrl;
        }

        public String getSsoUrl() {
            return ssoUrl;
        }

        public String getIamSrvUrl() {
            return iamSrvUrl;
        }
    }
}
