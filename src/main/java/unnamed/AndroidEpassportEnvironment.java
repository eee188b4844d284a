/*
 * Implements EnvironmentApi on top of EPassportSdkManager. init installs the SDK and sets its
 * environment, swim lane and shark switch from the EnvironmentType. It then registers a network
 * provider under "Epassport" that reads its host and headers from the environment on every call.
 * Factory methods wrap views in the login, SMS-verification and password-reset presenters. The
 * login presenter also receives this environment so its callbacks can use matchesError. The
 * current-user getters read AccountManager and fall back to 0 or "" when no user is logged in.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.sankuai.ngboss.baselibrary.network.BaseNetworkProvider;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.datastore.User;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AndroidEpassportEnvironment implements EnvironmentApi {

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    @NotNull
    private final EnvironmentType environment;

    @NotNull
    private final DeviceInfo params;

    @NotNull
    private final Context context;

    @Nullable
    private final EPassportConfig config;

    public AndroidEpassportEnvironment(@NotNull EnvironmentType environment, @NotNull DeviceInfo params, @NotNull Context context, @Nullable EPassportConfig config) {
        this.environment = environment;
        this.params = params;
        this.context = context;
        this.config = config;
    }

    /**
     * Only PROD enables shark. Each branch sets both the SDK and the shared network client, so the
     * two switches always agree.
     */
    private final void configureSdk() {
        EPassportSdkManager.setEnv(getEnv().getSdkEnv());
        EPassportSdkManager.setSwimLane(getEnv().getSwimLane());
        boolean isProd = getEnv() == EnvironmentType.PROD;
        if (isProd) {
            EPassportSdkManager.enableShark();
            NetworkClientHolder.getClient().setSharkEnabled(true);
        } else {
            EPassportSdkManager.disableShark();
            NetworkClientHolder.getClient().setSharkEnabled(false);
        }
    }

    /**
     * Failures are logged with the env and rethrown, so init itself fails.
     */
    private final void initNetwork() {
        try {
            StringBuilder sb = new StringBuilder("initNet: env=");
            sb.append(getEnv());
            sb.append(", host=");
            sb.append(getEnv().getHost());
            ELog.info("AndroidEPEnvironment", sb.toString());
            // The anonymous provider asks getEnv for the host and swimlane on each request instead
            // of copying them at registration time.
            ServiceRegistry.register("Epassport", new NetworkCallbackAdapter(new BaseNetworkProvider() {
                @Override
                public HashMap<String, String> getHeaders() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The swimlane header is sent only when isAuthRequired() is true;
                    // otherwise the headers are empty.
                    if (isAuthRequired()) {
                        hashMap.put("swimlane", AndroidEpassportEnvironment.this.getEnv().getSwimLane());
                    }
                    return hashMap;
                }

                @Override
                public String getHost() {
                    StringBuilder hostMessage = new StringBuilder("initNet: getHost getHost env=");
                    hostMessage.append(AndroidEpassportEnvironment.this.getEnv());
                    hostMessage.append(", host=");
                    hostMessage.append(AndroidEpassportEnvironment.this.getEnv().getHost());
                    ELog.info("AndroidEPEnvironment", hostMessage.toString());
                    return AndroidEpassportEnvironment.this.getEnv().getHost();
                }
            }));
        } catch (Exception e) {
            StringBuilder errorMessage = new StringBuilder("initNet failed: env=");
            errorMessage.append(getEnv());
            ELog.error("AndroidEPEnvironment", errorMessage.toString(), e);
            throw e;
        }
    }

    /**
     * A null config selects the install overload that takes no config.
     */
    private final void installSdk() {
        EPassportConfig ePassportConfig = this.config;
        if (ePassportConfig != null) {
            EPassportSdkManager.install(this.context, ePassportConfig, getParams());
        } else {
            EPassportSdkManager.install(this.context, getParams());
        }
    }

    /**
     * Returns true for a ServerException that carries both a non-empty ticket and a non-empty
     * masked mobile, or that has code 2034. For example, an empty ticket with code 2034 still
     * gives true. Any other throwable gives false.
     */
    private final boolean isSpecialApiError(Throwable th) {
        if (!(th instanceof ServerException)) {
            return false;
        }
        ServerException serverException = (ServerException) th;
        if (!TextUtils.isEmpty(serverException.getTicket()) && !TextUtils.isEmpty(serverException.getMaskMobile())) {
            return true;
        }
        return serverException.getCode() == 2034;
    }

    /**
     * The order matters: the app context is set first, the SDK is installed before configureSdk
     * sets its env and swim lane, and network registration comes last.
     */
    @Override
    public void init() {
        AppContextHolder5.setAppContext(this.context);
        installSdk();
        configureSdk();
        com.meituan.epassport.manage.EPassportNavigator.initSdkManager();
        initNetwork();
    }

    /**
     * Calls logout and routes its outcome through LogoutCallbackAdapter: success goes to onReady,
     * and failure goes to onTokenChanged with the error text. A null listener is allowed.
     */
    @Override
    public void setListener(@Nullable EnvironmentApi.TokenListener tokenListener) {
        EPassportSdkManager.logout(this.context, new LogoutCallbackAdapter(tokenListener));
    }

    /**
     * Any view that does not implement IJvmVerifySmsView is rejected with
     * IllegalArgumentException.
     */
    @Override
    @NotNull
    public <T extends AccountView2> SmsCodeSender createStream(@NotNull T view) {
        IJvmVerifySmsView verifySmsView;
        if (view instanceof IJvmVerifySmsView) {
            verifySmsView = (IJvmVerifySmsView) view;
        } else {
            verifySmsView = null;
        }
        if (verifySmsView == null) {
            throw new IllegalArgumentException("view must implement IJvmVerifySmsView");
        }
        return new JvmVerifySmsPresenter(verifySmsView);
    }

    /**
     * A static bridge that lets AccountCallbackImpl reach the private isSpecialApiError.
     */
    public static final boolean matchesError(AndroidEpassportEnvironment environment, Throwable th) {
        return environment.isSpecialApiError(th);
    }

    @Override
    @NotNull
    public <T extends AccountUserView> AccountLoginPresenter2 createRequest(@NotNull T view) {
        return new LoginPresenterImpl(view, this);
    }

    @Override
    @NotNull
    public <T extends ResetPasswordView> SessionCallback createSession(@NotNull T view) {
        // The cast throws ClassCastException unless the view is a ValueSupplier2.
        return new ResetPasswordPresenter2((ValueSupplier2) view);
    }

    /**
     * Returns the current user's business account id, or 0 when there is no user.
     */
    @Override
    public long getTimeout() {
        User currentUser = AccountManager.getCurrentUser();
        if (currentUser != null) {
            return currentUser.getBizAcctId();
        }
        return 0L;
    }

    /**
     * Returns the current user's login as text, or "" when there is no user.
     */
    @Override
    @NotNull
    public String getEnvironment() {
        User currentUser = AccountManager.getCurrentUser();
        if (currentUser != null) {
            return currentUser.getLogin().toString();
        }
        return "";
    }

    @Override
    @Nullable
    public String getToken() {
        return EPassportSdkManager.getToken();
    }

    @NotNull
    public EnvironmentType getEnv() {
        return this.environment;
    }

    @NotNull
    public DeviceInfo getParams() {
        return this.params;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
