package unnamed;

/**
 * The passport's configuration as the host app gives it: the AB-test switches, the privacy
 * handler and the app credentials. Nothing in this build registers any of them, so each reads as
 * absent (or off).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final AccountProvider accountProvider = new AccountProvider();

    private final OauthConfig oauthConfig = new OauthConfig();

    private final AbTestConfig abTestConfig = new AbTestConfig();

    private final Config config = new Config();

    private PrivacyHandler privacyHandler;

    private AppCredentials appCredentials;

    private OperatorCredentials currentOperator;

    private final CallbackDispatcher imageLoader = new CallbackDispatcher();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public AbTestConfig getAbTestConfig() {
        return abTestConfig;
    }

    public PrivacyHandler getPrivacyHandler() {
        return privacyHandler;
    }

    public AppCredentials getCredentials() {
        return appCredentials;
    }

    /**
     * The credentials of China Unicom's, China Telecom's and China Mobile's one-key log-in; the
     * host app registers none in this build.
     */
    public OperatorCredentials getUnicomOperatorHook() {
        return null;
    }

    public OperatorCredentials getTelecomOperatorHook() {
        return null;
    }

    public OperatorCredentials getMobileOperatorHook() {
        return null;
    }

    /**
     * The carrier whose one-key log-in is set up now, or null before one is.
     */
    public OperatorCredentials getCurrentOperator() {
        return currentOperator;
    }

    public void setOperatorHook(OperatorCredentials operatorHook) {
        this.currentOperator = operatorHook;
    }

    /**
     * The image loader that the passport pages load avatars and cropped portraits with.
     */
    public CallbackDispatcher getImageLoader() {
        return imageLoader;
    }

    /**
     * The account the passport requests are sent for, as the host gives it.
     */
    public AccountProvider getAccountProvider() {
        return accountProvider;
    }

    /**
     * The host's third-party log-in settings (WeChat and QQ app ids, a fixed QQ open id).
     */
    public OauthConfig getOauthConfig() {
        return oauthConfig;
    }

    /**
     * The host's switches. This build has no remote config: China Mobile one-tap binding reads
     * as off (this build's choice).
     */
    public static class Config {

        public boolean isChinaMobileEnabled() {
            return false;
        }

        /**
         * How long the carrier pre-log-in's result is kept, as the remote config gives it; empty
         * without a remote config (this build has none).
         */
        public String getCacheTime() {
            return "";
        }
    }

    /**
     * The AB-test switches. This build has no AB-test platform: the recommend log-in experiment
     * reads as off (this build's choice).
     */
    public static class AbTestConfig {

        public boolean isRecommendLoginEnabled() {
            return false;
        }
    }

    /**
     * The host's account for the passport requests. Nothing in this build registers one: it
     * emits an empty account once (this build's choice).
     */
    public static class AccountProvider {

        public rx.Observable<String> getAccountObservable() {
            return rx.Observable.just("");
        }
    }

    /**
     * The host's third-party log-in settings. Nothing in this build registers them: each reads
     * as empty, and the callers fall back to their defaults.
     */
    public static class OauthConfig {

        /** The WeChat app id. */
        public String getChannelAppId() {
            return "";
        }

        /** A fixed QQ open id. */
        public String getOpenId() {
            return "";
        }

        /** The QQ app id. */
        public String getQqAppId() {
            return "";
        }
    }
}
