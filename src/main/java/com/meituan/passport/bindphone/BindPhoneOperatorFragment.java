/*
 * Runs one-tap binding of the device's carrier-detected phone number: it shows the masked number
 * and carrier-specific agreement text, and only proceeds once the agreement checkbox is ticked or
 * the user agrees through the tips. It then asks OperatorAuthHelper for a carrier token and sends
 * it with the inherited ticket to the bind endpoint. The ticket in that response goes to a
 * PassportBindPresenter, which finishes login or sign-up. Failures at each stage show either a
 * network toast or a non-cancelable dialog that routes to binding another number. operatorType,
 * set in initView, is shared by the text choice, the agreement handling and the timing report.
 */
package com.meituan.passport.bindphone;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.UserLockHandler;
import com.meituan.passport.interfaces.PassportBaseCallback;
import com.meituan.passport.network.RequestHelper;
import com.meituan.passport.utils.PassportApiFactory;
import com.meituan.passport.PassportLinkMovementMethod;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager2;
import unnamed.Analytics;
import unnamed.ApiErrorHandler2;
import unnamed.AppCredentials;
import unnamed.BindMobileParams;
import unnamed.BindPhoneLoginCallback;
import unnamed.BundleBuilder;
import unnamed.ClickAction;
import unnamed.ColorCompat;
import unnamed.ConfigManager;
import unnamed.DisplayTypeResolver;
import unnamed.DrawableResIds;
import unnamed.ErrorHandler2;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.BindPhoneParams;
import unnamed.PassportBindPresenter;
import unnamed.LoginRequestType;
import unnamed.OauthApiHolder;
import unnamed.OauthUtil;
import unnamed.OneKeyLoginTracker;
import unnamed.OperatorAuthHelper;
import unnamed.OperatorInfo;
import unnamed.OperatorLoginCallback;
import unnamed.BindPage;
import unnamed.PageTrackable;
import unnamed.PassportLoginView;
import com.meituan.passport.R;
import unnamed.PassportToast;
import unnamed.PhoneFormatUtils;
import unnamed.StatisticsReporter2;
import unnamed.AgreementListener;
import unnamed.ThirdLoginReporter;
import unnamed.ValueHolder;
import unnamed.VerifyErrorHelper;

public class BindPhoneOperatorFragment extends BindPhoneBaseFragment {

    protected TextView serviceTextView;
    protected TextView termAgreeTextView;
    protected AppCompatCheckBox agreeCheckBox;
    protected View privacyTipsView;
    /**
     * String form of the account manager's int operator type, assigned in initView; values "0",
     * "1" and "2" pick the carrier texts, and the value is also sent as operator_type in
     * reportBindResult.
     */
    private String operatorType;
    /**
     * Either the centered tips view or the tips container, chosen by
     * PassportConfig.isCenterTipsEnabled(); whichever it is receives the shared agreement click
     * listener.
     */
    private View tipsView;

    /**
     * Static, so it applies to every instance created while it is true; when set, initView
     * pre-ticks the agreement checkbox.
     */
    public static boolean sAutoCheckOnShow = false;


    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view on every resume, so returning from the other-number page or a
        // dialog counts again.
        AccountManager2.getInstance().reportPageView(getLoginTypeLabel(loginType), "c_group_aug4qpbz");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The login type tag is set only when this fragment is hosted by BindPhoneActivity; other
        // hosts leave it untouched.
        if (activity instanceof BindPhoneActivity) {
            BindPhoneActivity.setLoginTypeTag("一键绑定");
        }
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        serviceTextView = view.findViewById(IdRes2.passport_bind_phone_chinamobile_service);
        TextView textView = view.findViewById(IdRes2.user_phone_text);
        termAgreeTextView = view.findViewById(IdRes2.passport_bind_operator_tip_term_agree);
        agreeCheckBox = view.findViewById(IdRes2.passport_bind_operator_checkbox);
        privacyTipsView = view.findViewById(IdRes2.passport_bind_privacy_tips);
        // String.valueOf turns the int into a key such as 1 → "1", which is the form
        // mapOperatorType and the text branches below compare against.
        operatorType = String.valueOf(AccountManager2.getInstance().getOperatorType());
        textView.setText(PhoneFormatUtils.formatPhone(OperatorInfo.getMaskedPhone()));
        PassportButton operatorBindButton = view.findViewById(IdRes2.bind_phone_operator_btn);
        operatorBindButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(View v) {
                Analytics.recordClickEvent(loginType, "运营商绑定", "本机号码一键绑定");
                // A missing checkbox counts as agreed; otherwise an unticked box shows the
                // agreement tips and reports the click with 0, while the ticked path reports 1
                // inside fetchOperatorPhone.
                if (agreeCheckBox == null || agreeCheckBox.isChecked()) {
                    fetchOperatorPhone();
                } else {
                    showAgreementTips(termAgreeTextView, privacyTipsView, operatorType, mapOperatorType(operatorType), null);
                    AccountManager2.getInstance().reportOperatorBindClick(getContext(), getLoginTypeLabel(loginType), 0);
                }
            }
        });
        TextView otherBindPhoneView = view.findViewById(IdRes2.other_bind_phone_type);
        otherBindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOtherPhoneBind();
                Analytics.recordClickEvent(loginType, "运营商绑定", "绑定其他手机号");
            }
        });
        displayType = DisplayTypeResolver.getDisplayType();
        // Only display type 1 adds the trailing recommend icon to the other-number link, and only
        // if the fragment still has a context.
        if (displayType == 1) {
            Context context = getContext();
            if (context != null) {
                otherBindPhoneView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ColorCompat.getDrawable(context, DrawableResIds.passport_recommend_other_login_ic), null);
            }
        }
        // Any operator type other than "0", "1" or "2" keeps the texts defined in the layout.
        if (TextUtils.equals(operatorType, "0")) {
            serviceTextView.setText(R.string.passport_china_telecom_login_tip);
            termAgreeTextView.setText(R.string.passport_bind_phone_china_telecom_term_agreed);
        } else if (TextUtils.equals(operatorType, "1")) {
            serviceTextView.setText(R.string.passport_china_mobile_login_tip);
            termAgreeTextView.setText(R.string.passport_bind_phone_china_mobile_term_agreed);
        } else if (TextUtils.equals(operatorType, "2")) {
            serviceTextView.setText(R.string.passport_unicom_login_tip);
            termAgreeTextView.setText(R.string.passport_bind_phone_china_unicom_term_agreed);
        }

        final View tipsContainer = view.findViewById(IdRes2.passport_bind_operator_tips_container);
        tipsView =
                PassportConfig.isCenterTipsEnabled() ? view.findViewById(IdRes2.passport_bind_operator_center_tips) : tipsContainer;
        // Match the privacy tips width to the tips container once it is laid out
        tipsContainer.post(new Runnable() {
            @Override
            public void run() {
                int width = tipsContainer.getWidth();
                ViewGroup.LayoutParams lp = privacyTipsView.getLayoutParams();
                lp.width = width;
                privacyTipsView.setLayoutParams(lp);
            }
        });
        // The tips area, the agreement text and the checkbox share one click listener;
        // initCheckBoxListener then assigns textListener, the AgreementListener that decides what
        // those clicks and an agreement do.
        tipsView.setOnClickListener(textListenerClick);
        termAgreeTextView.setOnClickListener(textListenerClick);
        agreeCheckBox.setOnClickListener(textListenerClick);
        initCheckBoxListener();

        PassportLinkMovementMethod movementMethod = new PassportLinkMovementMethod();
        termAgreeTextView.setMovementMethod(movementMethod);
        // The agreement links and checkbox get the server-side name, e.g. "1" → "china_mobile"; an
        // unknown type gives "".
        setAgreementMovement(movementMethod, mapOperatorType(operatorType));
        setAgreementCheckBox(agreeCheckBox, mapOperatorType(operatorType));

        SpannableHelper.applyPlainLinks(termAgreeTextView);

        if (sAutoCheckOnShow) {
            setAgreementChecked(agreeCheckBox, true);
        }
        setupPhoneView(textView, loginType, "运营商绑定");
    }

    /**
     * Reports the confirmed click, turns off the China Mobile retain behaviour of
     * BindPhoneActivity, then requests a carrier token asynchronously. A non-null result leads to
     * requestBindMobile; a null result or onFail both record a failed timing report, and onFail
     * also shows the error dialog and reports the token failure with its code and message.
     */
    private void fetchOperatorPhone() {
        AccountManager2.getInstance().reportOperatorBindClick(getContext(), getLoginTypeLabel(loginType), 1);
        FragmentActivity activity = getActivity();
        if (activity instanceof BindPhoneActivity) {
            ((BindPhoneActivity) activity).setChinaMobileRetainEnabled(false);
        }
        // Boxed Long captured by the callback; it is unboxed when passed to reportBindResult's
        // long parameter.
        final Long startTime = System.currentTimeMillis();
        OperatorAuthHelper.requestPhoneToken(new OperatorLoginCallback() {
            @Override
            public void onSuccess(OperatorLoginCallback.OperatorLoginResult operatorLoginResult) {
                if (operatorLoginResult != null) {
                    requestBindMobile(ticket, operatorLoginResult.phone, operatorLoginResult.telToken, operatorLoginResult.telSignature);
                    // The success report is recorded as soon as the token arrives, while the bind
                    // request is still in flight, so its time covers token retrieval only.
                    reportBindResult(true, startTime);
                } else {
                    reportBindResult(false, startTime);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                showErrorDialog(getActivity(), Utils.getString(getContext(), R.string.passport_bind_phone_error_dialog_message));
                Map<String, Object> params = new HashMap<>();
                params.put("code", errorCode);
                params.put("message", errorMessage);
                ThirdLoginReporter.reportTokenFailure(params);
                reportBindResult(false, startTime);
            }
        });
    }

    /**
     * 绑定运营商和平台上的运营商对照
     *
     * @return 取号的运营商类型
     */
    private int getOperatorCode() {
        // Maps the account manager's operator type to the code sent as operatorCode: 0 → 2, 2 → 4,
        // and every other value, including 1, → 1.
        int accountType = AccountManager2.getInstance().getOperatorType();
        switch (accountType) {
            case 0:
                return 2;
            case 2:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * 内部使用运营商类型，转换成服务端需要的运营商类型
     */
    public String mapOperatorType(String type) {
        // A null type yields "-999" and any unrecognised type yields an empty string, so callers
        // always get a non-null result.
        if (type == null) {
            return "-999";
        }
        switch (type) {
            case "0":
                return "china_tele";
            case "1":
                return "china_mobile";
            case "2":
                return "china_unicom";
            default:
                return "";
        }
    }

    /**
     * Builds bind parameters from the carrier result and sends them with the ticket. It returns
     * without any request or message if the fragment has no activity or no app credentials are
     * configured. Token and signature are added only when non-empty, so blank values are omitted
     * rather than sent empty.
     */
    private void requestBindMobile(String ticket, String phone, String telToken, String telSignature) {
        final FragmentActivity activity = getActivity();
        AppCredentials config = ConfigManager.getInstance().getCredentials();
        if (activity == null || config == null) {
            return;
        }
        BindMobileParams param = new BindMobileParams();
        param.operatorCode = ValueHolder.of(getOperatorCode());
        param.appId = ValueHolder.of(config.getAppId());
        param.phone = ValueHolder.of(phone);
        if (!TextUtils.isEmpty(telToken)) {
            param.telToken = ValueHolder.of(telToken);
        }
        if (!TextUtils.isEmpty(telSignature)) {
            param.telSignature = ValueHolder.of(telSignature);
        }
        Call<YodaResult> call = PassportApiFactory.getApi()
                .bindGetMobile(param.toParams(), OauthApiHolder.getCommonParams(),
                        OauthApiHolder.getExtraParams(), ticket);
        RequestHelper.<YodaResult>create().setCall(call).setActivity(activity).setFragmentManager(activity.getSupportFragmentManager())
                .setCallback(new PassportBaseCallback<YodaResult>() {
                    @Override
                    public void handleFailure(final Call<YodaResult> call, @NonNull final ApiException exception) {
                        // Network and IO failures are recognised by comparing the exception
                        // message with the corresponding string resources; they get a toast
                        // instead of the dialog.
                        if (TextUtils.equals(exception.getMessage(), Utils.getString(R.string.passport_network_error))
                                || TextUtils.equals(exception.getMessage(), Utils.getString(R.string.passport_tips_io_error))) {
                            PassportToast.make(activity, Utils.getString(getContext(), R.string.passport_bind_phone_get_real_phone_network_error)).show();
                            reportBindError(exception);
                        } else {
                            showErrorDialog(getActivity(), Utils.getString(getContext(), R.string.passport_bind_phone_error_dialog_message));
                            // A locked account is passed to UserLockHandler and reported as a risk
                            // rejection; all other non-network failures go through
                            // reportBindError.
                            if (VerifyErrorHelper.isAccountLockedError(exception)) {
                                UserLockHandler.getInstance().handleLockedUser(activity, exception.code, exception.getMessage(), null, null, null, 0);
                                ThirdLoginReporter.reportRiskRejection(exception, loginType);
                            } else {
                                reportBindError(exception);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<YodaResult> call, Response<YodaResult> response) {
                        // An unsuccessful response or one with no body ends here with no dialog,
                        // toast or report; only a usable body moves on to handleBindResult.
                        if (response == null || !response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        handleBindResult(activity, response.body());
                        ThirdLoginReporter.reportSuccess(null);
                    }
                }).execute();
    }

    private void reportBindError(ApiException exception) {
        ThirdLoginReporter.reportOther(exception);
    }

    /**
     * Shows nothing if the activity is gone or the message is empty. The dialog cannot be
     * dismissed by back or outside touch, auto-dismisses on either button, and each button click
     * is reported with its label; only confirm opens the other-number bind page.
     */
    private void showErrorDialog(FragmentActivity activity, String message) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return;
        }
        final int layoutRes = LayoutRes3.passport_fragment_privacy_agreement_dialog;
        final String cancelBtnName = Utils.getString(R.string.passport_reopen_cancel);
        final String confirmBtnName = Utils.getString(R.string.passport_bind_phone_error_dialog_agree_btn);
        final ConfirmDialog dialog = ConfirmDialog.Builder.newBuilder()
                .setMessage(message)
                .setConfirmText(confirmBtnName)
                .setCancelText(cancelBtnName)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager2.getInstance().reportDialogButtonClick(getContext(), getLoginTypeLabel(loginType), confirmBtnName);
                        openOtherPhoneBind();
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountManager2.getInstance().reportDialogButtonClick(getContext(), getLoginTypeLabel(loginType), cancelBtnName);
                    }
                })
                .setButtonStyle(2)
                .setLayoutRes(layoutRes)
                .setAutoDismiss(true)
                .build();
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "bindOtherPhoneDialog");
        AccountManager2.getInstance().reportDialogShow(getContext(), getLoginTypeLabel(loginType));
    }

    /**
     * Turns the bind response into a login request through PassportBindPresenter. The result must
     * hold a Boolean under "isSignUp", because the cast unboxes it; its "ticket" value is
     * forwarded as the request's ticket parameter.
     */
    private void handleBindResult(final FragmentActivity activity, YodaResult result) {
        if (activity == null || result == null) {
            return;
        }
        final boolean isSignUp = (Boolean) result.getValue("isSignUp");
        String ticket = (String) result.getValue("ticket");

        final PassportLoginView loginView = new PassportBindPresenter();
        loginView.attachActivity(activity);
        BindPhoneParams param = new BindPhoneParams();
        param.requestType = LoginRequestType.TYPE_BIND_MOBILE_LOGIN;
        // Request type 3 marks sign-up and 2 marks login; the typed result handler below receives
        // 3 or 0 for the same flag.
        param.type = isSignUp ? 3 : 2;
        param.mobile = ValueHolder.of(new Mobile("", ""));
        param.addParam("ticket", ValueHolder.of(ticket));
        loginView.startRequest(param);

        if (loginView instanceof PageTrackable) {
            ((PageTrackable) loginView).setCurrentPage(currentPage);
            ((PageTrackable) loginView).setLoginType(loginType);
        }

        loginView.setCallback(new ApiErrorHandler2() {
            @Override
            public boolean handleApiError(ApiException exception, boolean isNeedToRetry) {
                ErrorHandler2.getInstance()
                        .onLoginFailed(activity, currentPage, loginType, 3);
                AccountManager2.getInstance().reportLoginResult(activity, loginType, isSignUp ? "signup" : "login", exception != null ? exception.code : -999);
                // The unbind error report skips locked accounts and codes 401 through 405, and
                // needs a non-null exception.
                if (exception != null && !VerifyErrorHelper.isAccountLockedError(exception) && !Arrays.asList(401, 402, 403, 404, 405).contains(exception.code)) {
                    OneKeyLoginTracker.setSource(loginType);
                    OneKeyLoginTracker.reportUnbindError(exception);
                }
                // Without an exception, both this report and the login result report above use
                // -999 as the code.
                AccountManager2.getInstance().reportLoginCode(activity, exception == null ? -999 : exception.code, loginType, isSignUp ? "signup" : "login");
                if (exception != null) {
                    int code = exception.code;
                    // The login error report is skipped for 101157, 101055, 401 through 405 and
                    // risk-control codes; for example, code 402 reaches neither this report nor
                    // the unbind report.
                    if (code != 101157 && !VerifyErrorHelper.isRiskControlCode(code)
                            && !Arrays.asList(401, 402, 403, 404, 405).contains(exception.code)
                            && exception.code != 101055) {
                        AccountManager2.getInstance().reportLoginError(activity, loginType, isSignUp ? "signup" : "login", exception.code);
                    }
                }
                // Any API error marks the OAuth result as failed before the user sees a toast or
                // dialog.
                OauthUtil.setOauthResult(false);
                if (exception != null && (TextUtils.equals(exception.getMessage(), Utils.getString(R.string.passport_network_error)) || TextUtils.equals(exception.getMessage(), Utils.getString(R.string.passport_tips_io_error)))) {
                    PassportToast.make(
                            activity,
                            Utils.getString(getContext(), R.string.passport_bind_phone_get_real_phone_network_error)
                    ).show();
                } else {
                    // A null exception or any non-network message falls to the dialog, which
                    // offers another number.
                    showErrorDialog(getActivity(), Utils.getString(getContext(), R.string.passport_bind_phone_error_dialog_message));
                }
                // Returns false for every error, whatever branch was taken above.
                return false;
            }
        });
        // Success goes to bindResultCallback inherited from the base fragment, and the typed
        // handler gets the activity, sign-up flag, login type and current page.
        loginView.setResultHandler(bindResultCallback);
        loginView.setTypedResultHandler(new BindPhoneLoginCallback(activity, isSignUp ? 3 : 0, loginType, currentPage));
        loginView.clearState();
    }

    /**
     * Opens the dynamic bind page for another number, passing the same ticket, loginType and
     * currentPage so that page continues this binding session; the click is reported afterwards.
     */
    private void openOtherPhoneBind() {
        FragmentActivity activity = getActivity();
        Bundle bundle = new BundleBuilder()
                .setTicket(ticket)
                .build();
        bundle.putString("loginType", loginType);
        bundle.putString("currentPage", currentPage);
        Utils.openPage(activity, BindPage.BindDynamic.getPageName(), bundle);
        AccountManager2.getInstance().reportOtherPhoneClick(getContext(), getLoginTypeLabel(loginType));
    }

    /**
     * Does nothing when reporting is disabled. Time is elapsed milliseconds, e.g. start 1000 and
     * now 1850 give 850; result is 1 or 0. Both branches send the same event and page IDs and
     * differ only in the status string.
     */
    private void reportBindResult(boolean success, long startTime) {
        if (PassportConfig.isReportDisabled()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("time", System.currentTimeMillis() - startTime);
        param.put("result", success ? 1 : 0);
        param.put("operator_type", operatorType);
        if (success) {
            param.put("status", Utils.getString(R.string.passport_return_success));
            StatisticsReporter2.recordModelViewWithMap(this, "b_group_hgkr5eoe_mv", "c_lfb1eao8", param);
        } else {
            param.put("status", Utils.getString(R.string.passport_return_fail));
            StatisticsReporter2.recordModelViewWithMap(this, "b_group_hgkr5eoe_mv", "c_lfb1eao8", param);
        }
    }

    /**
     * Installs the agreement listener. Agreeing ticks the box and starts fetching the operator
     * phone at once. A tips click toggles the box only when it came from a view that is not a
     * CompoundButton, since a checkbox click has already toggled itself; it also sends an
     * accessibility click event so the state change is announced.
     */
    protected void initCheckBoxListener() {
        textListener = new AgreementListener() {
            @Override
            public void onAgreed(@NonNull String text) {
                if (agreeCheckBox != null) {
                    setAgreementChecked(agreeCheckBox, true);
                }
                fetchOperatorPhone();
            }

            @Override
            public void onTipsClick(View view) {
                final boolean checked = agreeCheckBox != null && agreeCheckBox.isChecked();
                if (!(view instanceof CompoundButton)) {
                    setAgreementChecked(agreeCheckBox, !checked);
                    agreeCheckBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes3.passport_fragment_bindphone_operator;
    }
}
