package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Map;

import com.meituan.ssologin.SsoSdk;

/**
 * Stand-in for the single sign-on (SSO) library's client (the enterprise sign-in service is not
 * rebuilt): the settings it is built with are not used, and a log-in attempt only tells the user
 * that SSO sign-in is not available; no result is ever delivered.
 */
public class LoginClient {

    /** Kotlin-style companion: reaches the client built last. */
    public static final Companion Companion = new Companion();

    private static LoginClient current;

    /** The shared client the SSO pages reach before the host builds one. */
    public static final LoginClient instance = new LoginClient(null);

    /** Gives the SSO pages' current UI settings (same object as {@code instance.current()}). */
    public static final ConfigProvider provider = new ConfigProvider();

    private static final UiConfig uiConfig = new UiConfig();

    private final Context context;

    /** Help-contact titles to URIs offered on the SSO pages; none are configured in this build. */
    private Map<String, String> contactUriMap;

    private LoginClient(Context context) {
        this.context = context;
    }

    /** The UI settings of the log-in pages; this stand-in has only the defaults. */
    public UiConfig current() {
        return uiConfig;
    }

    /** The configured help contacts (title to URI), or null when none are set. */
    public Map<String, String> getContactUriMap() {
        return contactUriMap;
    }

    /**
     * Starts an SSO log-in for the given request code; here it shows that SSO is not available.
     */
    public void login(Activity activity, String account, String extra, int requestCode) {
        Toast.makeText(activity != null ? activity : context, "SSO sign-in is not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the client's settings; this stand-in ignores them.
     */
    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder source(String source) {
            return this;
        }

        public Builder appId(int appId) {
            return this;
        }

        public Builder environment(Environment2 environment) {
            return this;
        }

        /**
         * Builds a client bound to the application context.
         */
        public LoginClient build(Context context) {
            LoginClient client = new LoginClient(context.getApplicationContext());
            current = client;
            return client;
        }
    }

    public static final class Companion {
        /**
         * The client built last; before any is built, a client without settings (no contacts).
         */
        public LoginClient getInstance() {
            return current != null ? current : instance;
        }
    }

    public static final class ConfigProvider {
        public UiConfig get() {
            return uiConfig;
        }
    }

    /**
     * The log-in pages' UI settings. The host sets none in this build, so every value is a plain
     * default: back, logo and more buttons shown; no agreements, entrances, titles or factor auth.
     */
    public static class UiConfig {
        /** The host's SSO client id, from the SSO entry's config. */
        public String getClientId() {
            SsoSdk.Config config = SsoSdk.instance.getConfig();
            return config != null ? config.getClientId() : null;
        }

        public String getDxClientId() {
            return getClientId();
        }

        public Map<String, String> getAgreements() {
            return null;
        }

        public String getEntranceTitle() {
            return null;
        }

        public String getEntranceText() {
            return getEntranceTitle();
        }

        public Map<String, SafeClickListener> getEntrances() {
            return null;
        }

        public Map<String, SafeClickListener> getEntranceMap() {
            return getEntrances();
        }

        public String getLoginTitle() {
            return null;
        }

        public String getTitle() {
            return getLoginTitle();
        }

        public boolean isBackShown() {
            return true;
        }

        public boolean isBackEnabled() {
            return isBackShown();
        }

        public boolean isLogoShown() {
            return true;
        }

        public boolean isLogoVisible() {
            return isLogoShown();
        }

        public boolean isMoreShown() {
            return true;
        }

        public boolean isFactorAuthEnabled() {
            return false;
        }

        public boolean isFeedbackEnabled() {
            return false;
        }
    }

    /** The SSO service-wide switches; none are set in this build, so all are off. */
    public static final class SsoConfigInstance {
        private static final SsoConfig config = new SsoConfig();

        public static SsoConfig get() {
            return config;
        }

        public static SsoConfig getConfig() {
            return config;
        }
    }

    public static class SsoConfig {
        public boolean isFeedbackEnabled() {
            return false;
        }

        public Map<String, String> getHelpLinks() {
            return null;
        }

        public boolean isSecondAuthAutoEnabled() {
            return false;
        }

        /** Whether the help centre (its help links) is offered; off in this build. */
        public boolean isHelpCenterEnabled() {
            return false;
        }
    }
}
