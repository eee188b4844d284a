/*
 * Runs carrier one-key login for a fragment in two stages. triggerLogin shows loading and asks
 * PreLoginManager for a carrier result. On success it hides loading, and triggerLoginWithMeituan
 * sends that result, with the configured app id as scope, to a login task chosen by operator type
 * "0", "1" or "2". On failure it shows an error and sends statistics and per-carrier failure
 * reports. Errors from the second stage come back through handleApiError, which filters by code
 * before reporting. Each view update first checks getView2() for null and is then scheduled
 * through runIfAttached or postDelayed.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.passport.PassportBuildConfig;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class MobileOperatorLoginPresenter extends BaseViewPresenter<LoadingView4> {

    /**
     * Handed to the login task and result handler, and used to reach the activity for error
     * handling and reports.
     */
    private Fragment fragment;

    /**
     * Filled by loadAppId and sent as the request scope. It keeps its previous value, possibly
     * null, when no current operator is configured.
     */
    private String appId;

    private Context context;

    /**
     * Holds the last name picked by fetchOperatorName.
     */
    private String operatorName;

    /**
     * Routes an API error to the reporter for the operator type: "0" uses CmccErrorReporter, "1"
     * uses ChinaMobileLoginTracker and "2" uses NewChinaUnicomLoginReporter. A null exception or
     * any other type reports nothing. operatorType must be non-null, because a String switch on
     * null throws NullPointerException. The only caller reaches here with one of the three known
     * types.
     */
    private void handleLoginError(ApiException apiException, String operatorType) {
        if (apiException == null) {
            return;
        }
        // Codes 101144 and 101135 go to reportRiskRejection; every other code goes to reportOther.
        boolean isRiskRejection = apiException.code == 101144
                || apiException.code == 101135;
        switch (operatorType) {
            case "0":
                if (isRiskRejection) {
                    CmccErrorReporter.reportRiskRejection(apiException);
                } else {
                    CmccErrorReporter.reportOther(apiException);
                }
                break;
            case "1":
                if (isRiskRejection) {
                    ChinaMobileLoginTracker.reportRiskRejection(apiException);
                } else {
                    ChinaMobileLoginTracker.reportOther(apiException);
                }
                break;
            case "2":
                if (isRiskRejection) {
                    NewChinaUnicomLoginReporter.reportRiskRejection(apiException);
                } else {
                    NewChinaUnicomLoginReporter.reportOther(apiException);
                }
                break;
            default:
                break;
        }
    }

    public MobileOperatorLoginPresenter(Fragment fragment, LoadingView4 loadingView) {
        super(loadingView);
        this.fragment = fragment;
        // Takes the application context, not the fragment's, so resource lookups later do not
        // depend on the fragment.
        this.context = AppContextHolder4.getAppContext();
    }

    private void hideLoadingOnSuccess() {
        // Success hides the loading view through runIfAttached, while failure goes through
        // postDelayed. Both skip when there is no view.
        if (getView2() != null) {
            runIfAttached(this::hideLoadingView);
        }
    }

    private void hideLoadingOnFailure() {
        if (getView2() != null) {
            postDelayed(this::hideLoadingViewOnFail);
        }
    }

    /**
     * Second stage: builds the login request from the carrier result and hands it to a task picked
     * by operator type. "1" picks ChinaMobileLoginTask, "0" ChinaTelecomLoginTask and "2"
     * ChinaTelecomLoginService.
     */
    private void triggerLoginWithMeituan(final OperatorLoginCallback.OperatorLoginResult result, final String operatorType) {
        PassportLoginView<OneKeyLoginParams, User> umcService = null;
        if (TextUtils.equals(operatorType, "1")) {
            umcService = new ChinaMobileLoginTask();
        } else if (TextUtils.equals(operatorType, "0")) {
            umcService = new ChinaTelecomLoginTask();
        } else if (TextUtils.equals(operatorType, "2")) {
            umcService = new ChinaTelecomLoginService();
        }
        // A null or unknown operator type logs a warning and stops before any request is built or
        // appId is refreshed.
        if (umcService == null) {
            PassportLogger.warn("com.meituan.passport.onekeylogin.MobileOperatorLoginPresenter.triggerLoginWithMeituan", "umcService is null", "");
            return;
        }

        // Refreshes appId from the current operator so the scope matches it.
        loadAppId();

        OneKeyLoginParams loginRequest = new OneKeyLoginParams();
        loginRequest.clientId = ValueHolder.of(result.clientId);
        loginRequest.phoneNumber = ValueHolder.of(result.phoneNumber);
        loginRequest.sessionState = ValueHolder.of(result.sessionState);
        loginRequest.redirectUri = ValueHolder.of(result.redirectUri);
        loginRequest.scope = ValueHolder.of(appId);
        loginRequest.operatorType = ValueHolder.of(operatorType);
        // The call order runs startRequest, then showFragment, then attaches the result handler
        // and the error callback, then clearState.
        umcService.startRequest(loginRequest);
        umcService.showFragment(fragment);
        // The result handler receives the operator channel for this type from PreLoginManager.
        umcService.setTypedResultHandler(new PostLoginHandler(fragment, PreLoginManager.getInstance(context).getOperatorChannel(operatorType)));
        umcService.setCallback(new ApiErrorHandler2() {
            @Override
            public boolean handleApiError(final ApiException exception, boolean b) {
                String operatorChannel = PreLoginManager.getInstance(context).getOperatorChannel(operatorType);
                // Unless recommend mode is off, the channel sent to AccountManager2 is replaced by
                // "-999".
                if (!RecommendHelper.getInstance().isNotRecommendMode()) {
                    operatorChannel = "-999";
                }
                // Code 2 only records a model view instead of showing the error or calling
                // ErrorHandler2. It still falls through to the AccountManager2 reports and
                // handleLoginError below, since 2 is under 401.
                if (exception != null && exception.code == 2) {
                    StatisticsReporter2.recordModelView(fragment, "b_w6b4hfry", "c_gdkxlx2v");
                } else if (exception != null) {
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->MobileOperatorLoginPresenter:triggerLoginWithMeituan:failed" + exception);
                    }
                    // Code 101235 shows no error message but is still passed to ErrorHandler2.
                    if (exception.code != 101235) {
                        notifyLoginFail(exception.getAllMessage(), exception.code);
                    }
                    if (fragment != null) {
                        ErrorHandler2.getInstance().handleError(fragment.getActivity(), exception.code);
                    }
                }
                if (exception != null && fragment != null) {
                    // Codes 401 to 405 inclusive skip the result report. For example, 403 is
                    // skipped while 400 and 406 are reported.
                    if (exception.code < 401 || exception.code > 405) {
                        AccountManager2.getInstance().reportLoginResult(fragment.getActivity(), exception.code, operatorChannel, "-999");
                    }
                    // Codes under 401 are always reported as failures. Codes above 405 are
                    // reported unless they are 121048, 101157 or a risk-control code. For example,
                    // 101157 gets a result report but no failure report.
                    if (exception.code < 401
                            || (exception.code > 405
                            && exception.code != 121048
                            && exception.code != 101157
                            && !VerifyErrorHelper.isRiskControlCode(exception.code))) {
                        AccountManager2.getInstance().reportLoginFailed(fragment.getActivity(),
                                operatorChannel, "-999", exception.code);
                    }

                }

                // Applies the same 401 to 405 exclusion before the per-carrier report.
                if (exception != null && (exception.code < 401 || exception.code > 405)) {
                    handleLoginError(exception, operatorType);
                }
                PassportLogger.warn("com.meituan.passport.onekeylogin.MobileOperatorLoginPresenter.triggerLoginWithMeituan", "login failed", exception != null ? exception.toString() : "");
                return false;
            }
        });
        umcService.clearState();
    }

    private void loadAppId() {
        // Looks up the current operator twice; when it is null, appId is left untouched.
        if (ConfigManager.getInstance().getCurrentOperator() != null) {
            appId = ConfigManager.getInstance().getCurrentOperator().getAppId();
        }
    }

    /**
     * Uses the security phone when it is non-empty and falls back to the ConfigHolder4 value
     * otherwise. The result is then shown in the view.
     */
    public void fetchOperatorName() {
        operatorName = OperatorLoginCenter.INSTANCE.getSecurityPhone();
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = ConfigHolder4.INSTANCE.getValue();
        }
        updateOperatorName(operatorName);
    }

    public void triggerLogin() {
        final PreLoginManager preLoginManager = PreLoginManager.getInstance(context);
        // Stays null when no operator is configured. The carrier fetch still runs, but on success
        // triggerLoginWithMeituan only logs a warning and returns.
        String currentOperator = null;
        if (ConfigManager.getInstance().getCurrentOperator() != null) {
            currentOperator = ConfigManager.getInstance().getCurrentOperator().getName();
            PassportLogger.warn("MobileOperatorLoginPresenter.triggerLogin", "currentOperator is: ", currentOperator);
        }
        // Loading is requested before the fetch starts. Each outcome path hides it again.
        postShowLoading();
        final String operatorType = currentOperator;
        preLoginManager.fetchLoginResult(new OperatorLoginCallback() {
            // Captured when the callback is created, just before the fetch. The reports send
            // elapsed milliseconds from this moment.
            long startTime = System.currentTimeMillis();
            // Weak reference so the pending callback does not keep the fragment alive. The report
            // helpers and the failure branch read the fragment through it and skip their work when
            // it is gone.
            WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);

            @Override
            public void onSuccess(final OperatorLoginCallback.OperatorLoginResult result) {
                if (PassportBuildConfig.isDebug()) {
                    System.out.println("LoginActivity-->MobileOperatorLoginPresenter:triggerLogin:onSuccess[" + result + "]");
                }
                PassportLogger.warn("MobileOperatorLoginPresenter.triggerLogin", "operator login succeed", result.toString());
                // Loading is hidden before the second stage starts. The success report comes after
                // it, so its time includes the setup in triggerLoginWithMeituan.
                hideLoadingOnSuccess();
                triggerLoginWithMeituan(result, operatorType);
                reportSuccess();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (PassportBuildConfig.isDebug()) {
                    System.out.println("LoginActivity-->MobileOperatorLoginPresenter:triggerLogin:onFail[code:" + code + ":errorMsg:" + errorMsg + "]");
                }
                PassportLogger.warn("MobileOperatorLoginPresenter.triggerLogin", "operator login fail", "code is: " + code + ", msg is: " + errorMsg);
                hideLoadingOnFailure();

                StatisticsReporter2.recordModelView(fragment, "b_w6b4hfry", "c_gdkxlx2v");
                // Code 102101 shows a fixed I/O error tip instead of the message from the
                // callback.
                if (code == 102101) {
                    postErrorTip(StringRes7.passport_tips_io_error);
                } else {
                    notifyLoginFail(errorMsg, code);
                }


                // Local variable that shadows the field for the reporting below.
                Fragment fragment = fragmentRef.get();

                if (fragment != null) {
                    String operatorChannel = preLoginManager.getOperatorChannel(operatorType);
                    if (!RecommendHelper.getInstance().isNotRecommendMode()) {
                        operatorChannel = "-999";
                    }
                    // The start report is sent only outside recommend mode. The result report is
                    // sent whenever the fragment is still alive.
                    if (!RecommendHelper.getInstance().isRecommendMode()) {
                        AccountManager2.getInstance().reportLoginStart(fragment.getActivity(), operatorChannel, "login");
                    }
                    AccountManager2.getInstance().reportLoginResult(fragment.getActivity(), code, operatorChannel, "login");

                }
                // Token failures are reported per carrier. A null or unknown type reports nothing
                // here.
                if (TextUtils.equals(operatorType, "1")) {
                    ChinaMobileLoginTracker.reportTokenFailed(code, errorMsg);
                } else if (TextUtils.equals(operatorType, "0")) {
                    CmccErrorReporter.reportTokenFailed(code, errorMsg);
                } else if (TextUtils.equals(operatorType, "2")) {
                    NewChinaUnicomLoginReporter.reportGetTokenFailed(code, errorMsg);
                }
                reportFailure();
            }

            // Sends elapsed time, result 1, the localized success string and the operator type.
            // Nothing is recorded if the fragment has been collected.
            private void reportSuccess() {
                Map<String, Object> map = new HashMap<>();
                map.put("time", (System.currentTimeMillis() - startTime));
                map.put("result", 1);
                map.put("status", context.getResources().getString(StringRes7.passport_return_success));
                map.put("operator_type", operatorType);
                Fragment fragment = fragmentRef.get();
                if (fragment != null) {
                    StatisticsReporter2.recordModelViewWithMap(fragment, "b_0d3ud55g", "c_lfb1eao8", map);
                }
            }

            // Same event as reportSuccess but with result 0 and the failure string, so both
            // outcomes can be compared.
            private void reportFailure() {
                Map<String, Object> map = new HashMap<>();
                map.put("time", (System.currentTimeMillis() - startTime));
                map.put("result", 0);
                map.put("status", context.getResources().getString(StringRes7.passport_return_fail));
                map.put("operator_type", operatorType);
                Fragment fragment = fragmentRef.get();
                if (fragment != null) {
                    StatisticsReporter2.recordModelViewWithMap(fragment, "b_0d3ud55g", "c_lfb1eao8", map);
                }
            }
        });
    }

    private void notifyLoginFail(final String errorMsg, final int code) {
        // Logs the view and whether it is a dynamic Proxy before trying to show the error.
        PassportLogger.warn("notifyLoginFail", "getView = " + getView2(), "getView() = " + (getView2() instanceof Proxy));
        if (getView2() != null) {
            runIfAttached(() -> showLoginError(errorMsg, code));
        }
    }

    /**
     * Assumes a view is present. Callers check getView2() before scheduling this.
     */
    private void hideLoadingView() {
        getView2().hideLoading();
    }

    private void hideLoadingViewOnFail() {
        // Same precondition as hideLoadingView: hideLoadingOnFailure checks for a view before
        // posting this.
        getView2().hideLoading();
    }

    private void showLoginError(final String errorMsg, final int code) {
        // Called only from notifyLoginFail after its null check on the view.
        getView2().showError(errorMsg, code);
    }

    private void updateOperatorName(final String name) {
        if (getView2() != null) {
            runIfAttached(() -> applyOperatorName(name));
        }
    }

    private void applyOperatorName(String name) {
        // Reached only through updateOperatorName, which checks the view first.
        getView2().showMessage(name);
    }

    private void showLoadingView() {
        getView2().showLoading();
    }

    private void postShowLoading() {
        if (getView2() != null) {
            runIfAttached(this::showLoadingView);
        }
    }

    private void postErrorTip(final int resId) {
        if (getView2() != null) {
            runIfAttached(() -> showErrorTip(resId));
        }
    }

    private void showErrorTip(int resId) {
        // Passes the string resource id to the view's setProgress.
        getView2().setProgress(resId);
    }
}
