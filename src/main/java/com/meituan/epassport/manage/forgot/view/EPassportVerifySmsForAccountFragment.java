/*
 * Runs the step that checks an SMS code sent to the phone bound to the account entered earlier.
 * The account name is read back from the host activity. AccountSmsPresenter loads the phone
 * number, resends codes, reports an inactive phone and verifies the entered code. Most presenter
 * results (code sent, send error, verify success and error, token, account info) are forwarded to
 * an SmsCodeFlowController built in FORGET_PASSWORD mode. Phone-load and account errors are
 * handled locally with handleError. The presenter must exist before onViewCreated runs, because it
 * loads the phone there. Analytics use step index 1.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ParamsManager;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.HashMap;

import unnamed.AccountSmsPresenter;
import unnamed.AnalyticsReporter;
import unnamed.ButtonEnabler;
import unnamed.CustomerServiceHelper;
import unnamed.LocalizedStrings;
import unnamed.PageKeys;
import unnamed.ResourceHelper;
import unnamed.SmsCodeFlow;
import unnamed.SmsCodeFlowController;
import unnamed.SmsForAccountView;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class EPassportVerifySmsForAccountFragment extends BaseFragment implements SmsForAccountView {

    /**
     * Created in onCreate, which runs before onViewCreated, so the loadPhone call during view
     * setup always has a presenter.
     */
    private AccountSmsPresenter presenter;
    /**
     * Receives the forwarded presenter callbacks; it is built with this view, the account
     * presenter, the FORGET_PASSWORD mode and the child fragment manager.
     */
    private SmsCodeFlow smsPresenter;
    private StepNavigationListener callback;

    private TextView hintView;
    private InputClearText smsCodeInput;
    private CountdownButton sendCodeButton;
    private Button commitButton;

    /**
     * Defaults to 1 when no argument is given, and is combined with step index 1 for page ids.
     */
    private int launchType = 1;
    private TextView callServiceView;

    public static EPassportVerifySmsForAccountFragment newInstance(int launchType) {
        EPassportVerifySmsForAccountFragment fragment = new EPassportVerifySmsForAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_type", launchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_verify_sms_for_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled later by showPhoneNumber once the presenter has loaded the number.
        hintView = view.findViewById(R.id.hint_tv);
        ((TextView) view.findViewById(R.id.tv_verfiy_code)).setText(LocalizedStrings.get("ep_sdk_verification_code", ResourceHelper.getString(R.string.epassport_captcha_number)));
        smsCodeInput = view.findViewById(R.id.sms_code_ict);
        smsCodeInput.setHint(LocalizedStrings.get("ep_sdk_please_enter_verification_code", ResourceHelper.getString(R.string.epassport_sms_captcha)));
        sendCodeButton = view.findViewById(R.id.send_verify_code_btn);
        sendCodeButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        callServiceView = view.findViewById(R.id.call_service);
        // Unlike the other labels, the second argument here is a literal string rather than a
        // resource lookup.
        callServiceView.setText(LocalizedStrings.get("ep_sdk_encountering_problems_call_business_service", "遇到问题?致电商服"));
        callServiceView.setTextColor(EngineHolder2.instance.linkTextColor());
        // The countdown begins as soon as the view is built; onCountdownFinished re-enables the
        // button, and resetCountdown restarts it when the presenter asks.
        sendCodeButton.startCountdown();
        sendCodeButton.setCompletionListener(this::onCountdownFinished);
        sendCodeButton.setOnClickListener(this::onResendClick);
        callServiceView.setOnClickListener(this::onCallServiceClick);

        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setText(LocalizedStrings.get("ep_sdk_next_step", ResourceHelper.getString(R.string.epassport_next_step)));
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        commitButton.setOnClickListener(this::onCommitClick);

        // The login stored by the previous step drives the lookup; the result arrives in
        // showPhoneNumber or onLoadPhoneError.
        presenter.loadPhone(EPassportFindPasswordActivity.getLogin(getActivity()));
        TextView inactiveView = view.findViewById(R.id.btn_phone_inactive);
        inactiveView.setText(LocalizedStrings.get("ep_sdk_phone_number_disabled_v2", ResourceHelper.getString(R.string.whether_phone_out_of_service)));
        inactiveView.setOnClickListener(this::onInactivePhoneClick);
        // The inactive-phone entry is shown or removed according to a flag on EngineHolder2.
        inactiveView.setVisibility(EngineHolder2.instance.isPhoneInactiveVisible() ? View.VISIBLE : View.GONE);

        // Only the code input is linked to the commit button, since there is no account or phone
        // field on this screen.
        ButtonEnabler.create().addInput(smsCodeInput).bind(commitButton);
    }

    @Override
    public void goToNextStep() {
        if (callback != null) {
            callback.onNext();
        }
    }

    private void onCallServiceClick(View view) {
        // Opens customer service using the service URL from the required parameters, then reports
        // the click with fixed analytics ids.
        CustomerServiceHelper.open(getActivity(), ParamsManager.INSTANCE.getRequiredParams().getServiceUrl());
        AnalyticsReporter.reportClick("40629565", "c_fas57u0t", "b_eco_e5cdrrmb_mc");
    }

    private void onCommitClick(View v) {
        String mSmsCode = smsCodeInput.getText().toString();
        // An empty code shows a toast and returns before anything is stored.
        if (TextUtils.isEmpty(mSmsCode)) {
            ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_please_enter_verification_code", getString(R.string.epassport_sms_captcha)));
            return;
        }

        // The code is stored on the host activity before verification is requested, and
        // verification uses the saved login together with the entered code.
        EPassportFindPasswordActivity.setSmsCode(getActivity(), mSmsCode);
        presenter.verifySmsCode(EPassportFindPasswordActivity.getLogin(getActivity()), mSmsCode);
    }

    @Override
    public void showPhoneNumber(String phone) {
        // The phone is put into the map under "phoneNumber" for the localized template, and it is
        // also passed as the format argument of the bundled string, so both texts show the same
        // number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        hintView.setText(
                LocalizedStrings.getWithParams("ep_sdk_to_ensure_the_security_of_your_account", params,
                        getString(R.string.epassport_phone_captcha, phone)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StepNavigationListener) {
            callback = (StepNavigationListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        // The presenter must be created before smsPresenter below, because the flow controller
        // takes it as an argument.
        presenter = new AccountSmsPresenter(this);

        // Step index 1 separates this page from the account step, which uses 0 with the same
        // launch type.
        AnalyticsReporter.reportPageCreate(PageKeys.pageId(launchType, 1));

        smsPresenter = new SmsCodeFlowController(this, presenter,
                CustomerFlowMode.FORGET_PASSWORD, getChildFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // This presenter is released through onDestroy, while the other fragments in this
            // package call destroy on theirs.
            presenter.onDestroy();
        }
    }

    /**
     * 倒计时结束回调
     */
    private void onCountdownFinished() {
        // Restores the button's clickable state when the countdown completes, so the user can ask
        // for a new code.
        sendCodeButton.setButtonEnabled();
    }

    /**
     * 重新获取短信验证码
     */
    private void onResendClick(View view) {
        // Asks for a new code for the saved login; the outcome arrives in onCodeSent or
        // onSendCodeError.
        presenter.resendSms(EPassportFindPasswordActivity.getLogin(getActivity()));
    }

    /**
     * 手机号已停用入口点击事件
     */
    private void onInactivePhoneClick(View view) {
        // Reports the inactive phone for the saved login, with no dialog or navigation from this
        // fragment.
        presenter.reportInactivePhone(EPassportFindPasswordActivity.getLogin(getActivity()));
    }

    @Override
    public void onSendCodeError(Throwable error) {
        // From here down, each code-flow callback is passed straight to the flow controller and
        // keeps no state in this fragment.
        smsPresenter.onSendCodeError(error);
    }

    @Override
    public void onCodeSent(String phone) {
        smsPresenter.onCodeSent(phone);
    }

    @Override
    public void onVerifySuccess() {
        smsPresenter.onVerifySuccess();
    }

    @Override
    public void onTokenReceived(String token) {
        smsPresenter.onTokenReceived(token);
    }

    @Override
    public void onLoadPhoneError(Throwable error) {
        // Load and account errors skip the flow controller and go to the base class error
        // handling.
        handleError(error);
    }

    @Override
    public void onAccountInfo(CustomerAccountInfo accountInfo) {
        smsPresenter.onAccountInfo(accountInfo);
    }

    @Override
    public void onAccountError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onVerifyError(Throwable error) {
        smsPresenter.onVerifyError(error);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void resetCountdown() {
        // Restarts the countdown on the presenter's request, for example after another code is
        // sent.
        sendCodeButton.startCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts page tracking for step 1 and is matched by endPage in onStop.
        AnalyticsReporter.startPage(PageKeys.pageId(launchType, 1), PageKeys.pageCategory(launchType, 1));

    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsReporter.endPage(PageKeys.pageId(launchType, 1), PageKeys.pageCategory(launchType, 1));

    }

}
