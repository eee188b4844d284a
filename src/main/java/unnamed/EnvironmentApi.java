/*
 * Declares an environment service. It is initialised, reports token readiness and token changes to
 * a TokenListener, and exposes a timeout, an environment name and the current token. It also
 * builds login, password-reset and SMS-code helpers for a given view. The nested names object
 * supplies two fixed environment name strings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EnvironmentApi {
    @NotNull
    static final EnvironmentNames names = EnvironmentNames.INSTANCE;

    void init();

    void setListener(@Nullable TokenListener tokenListener);

    @NotNull
    <T extends AccountUserView> AccountLoginPresenter2 createRequest(@NotNull T t);

    @NotNull
    <T extends ResetPasswordView> SessionCallback createSession(@NotNull T t);

    long getTimeout();

    @NotNull
    <T extends AccountView2> SmsCodeSender createStream(@NotNull T t);

    @NotNull
    String getEnvironment();

    @Nullable
    String getToken();

    public static final class EnvironmentNames {
        static final EnvironmentNames INSTANCE = new EnvironmentNames();

        private EnvironmentNames() {
        }

        @NotNull
        public final String getAndroidEnvironmentName() {
            return "AndroidEPEnvironment";
        }

        @NotNull
        public final String getEnterpriseEnvironmentName() {
            return "EnterpriseEnvironment";
        }
    }

    public interface TokenListener {
        void onReady();

        /**
         * Receives the new token, which may be null.
         */
        void onTokenChanged(@Nullable String str);
    }
}
