/*
 * First step of the forgot-password flow: shows the account's masked login phone, sends an SMS
 * code to it and verifies the typed code through VerifySmsPresenter. Business info is reloaded in
 * onResume and reaches the fragment through onBizInfoLoaded; send and verify both read the phone
 * from that result. On successful verification the area code, phone and code are stored on
 * EPassportModifyForgotPasswordActivity for the reset-password step, and the host is told to move
 * on. Customer-check and account-info callbacks are forwarded to a CustomerWorkViewDelegate in
 * REBIND mode; the phone-inactive link starts that path. Clicks and page views are reported to
 * StatisticsReporter.
 */
package com.meituan.epassport.manage.modifypassword.forgot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;

import java.util.HashMap;
import java.util.Map;

import unnamed.StatisticsReporter;
import unnamed.VerifySmsPresenter;
import unnamed.CustomerWorkView;
import unnamed.EngineHolder2;
import unnamed.ButtonEnabler;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import unnamed.VerifySmsView;
import unnamed.CustomerWorkViewDelegate;

public class ModifyForgotVerifySmsFragment extends BaseFragment implements VerifySmsView, EPassportFormEditText.TextChangeListener {

    private EPassportFormEditText smsCodeInput;
    /**
     * Null until onBizInfoLoaded delivers a result; onSendCodeClick checks for this before
     * sending.
     */
    private BizInfoResult bizInfo;
    private CountdownButton countdownButton;
    private TextView phoneNumberView;
    private Button commitButton;

    private VerifySmsPresenter presenter;
    private StepNavigationListener finishCallback;
    private CustomerWorkView childPresenter;
    /**
     * Cached in onViewCreated and added to every statistics report from this fragment.
     */
    private int accountId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_forgot_verify_phone_fragment, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VerifySmsPresenter(this);
        // The delegate shares the same presenter and uses the child fragment manager, so anything
        // it shows is owned by this fragment.
        childPresenter = new CustomerWorkViewDelegate(this, presenter, CustomerFlowMode.REBIND, getChildFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the phone shown is refreshed each time the page comes back.
        presenter.loadBizInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accountId = EPassportSdkManager.getAccount().getBizAcctId();

        EPassportFormEditText smsCodeInput = view.findViewById(R.id.ep_input_smscode);
        smsCodeInput.setTextChangeListener(this);
        // The field must be set before setupCountdownButton runs below, because that method
        // attaches the countdown button to this.smsCodeInput.
        this.smsCodeInput = smsCodeInput;

        this.phoneNumberView = view.findViewById(R.id.phone_number);
        // Covers a view recreated after bizInfo already loaded; otherwise onBizInfoLoaded fills
        // the text later. The text is "+", the area code, a space, then the masked mobile.
        if (bizInfo != null) {
            phoneNumberView.setText("+" + bizInfo.getLoginPhoneInterCode() + " " + bizInfo.getMaskMobile());
        }

        setupStepView(view.findViewById(R.id.step_view));
        setupCountdownButton();

        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        commitButton.setOnClickListener(b -> onCommitClick(b));
        commitButton.setEnabled(false);
        view.<SimpleActionBar>findViewById(R.id.action_bar).setupDefault();

        // commit button is enabled only while phone number and code have text
        ButtonEnabler.create().addInput(phoneNumberView).addInput(smsCodeInput.getEditText()).bind(commitButton);

        TextView btnPhoneInactive = view.findViewById(R.id.btn_phone_inactive);
        btnPhoneInactive.setOnClickListener(b -> onPhoneInactiveClick(b));
        // Whether the phone-inactive link is shown is decided by EngineHolder2.instance.
        btnPhoneInactive.setVisibility(EngineHolder2.instance.isPhoneInactiveVisible() ? View.VISIBLE : View.GONE);
    }


    private void setupStepView(StepView stepView) {
        stepView.setAdapter(new StepView.StepAdapter() {

            // Same two titles as the reset-password step; positions beyond the array return null.
            String[] pageTitles = {
                "验证手机号",
                "修改密码"
            };

            @Override
            public String getStepTitle(int position) {
                if (position < pageTitles.length) {
                    return pageTitles[position];
                }
                return null;
            }

            @Override
            public int getStepCount() {
                return 2;
            }
        });
    }

    private void setupCountdownButton() {
        // The button is built in code and placed at the right end of the SMS input, vertically
        // centred.
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(params);
        countdownButton.setTextColor(EngineHolder2.instance.getThemeColor());
        countdownButton.setTextSize(14.0F);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);

        countdownButton.setOnClickListener(b -> onSendCodeClick(b));

        // When the countdown completes, the button is re-enabled so another code can be requested.
        countdownButton.setCompletionListener(() -> enableCountdownButton());

        smsCodeInput.addRightView(countdownButton);
    }

    private void onSendCodeClick(View b) {
        // Blocks sending while bizInfo has not loaded yet or the account has no login phone.
        if (bizInfo == null || TextUtils.isEmpty(bizInfo.getLoginPhone())) {
            showToast("该账号未绑定手机号");
            return;
        }

        // The code goes to the full login phone, not the masked number on screen.
        presenter.sendSmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone());
    }

    private void onCommitClick(View v) {

        String smsCode = smsCodeInput.getText();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入验证码");
            return;
        }

        // The click is reported only after the empty-code check passes and verification is
        // requested.
        presenter.verifySmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone(), smsCodeInput.getText());
        // click statistics
        Map<String, Object> mGear = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("accountId", accountId);
        mGear.put("custom", custom);
        StatisticsReporter.reportClick("42229325", "c_merchant_6opqtz8l", "b_merchant_asfh307c_mc", mGear);
    }

    private void enableCountdownButton() {
        countdownButton.setButtonEnabled();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StepNavigationListener) {
            this.finishCallback = (StepNavigationListener) context;
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onCustomerCheckFailed(String errorMessage) {
        childPresenter.onCustomerCheckFailed(errorMessage);
    }

    @Override
    public void onCustomerCheckPassed() {
        childPresenter.onCustomerCheckPassed();
    }

    @Override
    public void onCustomerCheckUrl(String codeUrl) {
        childPresenter.onCustomerCheckUrl(codeUrl);
    }

    @Override
    public void onCustomerAccountInfoFailed(Throwable error) {
        childPresenter.onCustomerAccountInfoFailed(error);

    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBizInfoLoaded(BizInfoResult result) {
        bizInfo = result;
        // phoneNumberView is null if the result arrives before the view exists; onViewCreated
        // shows bizInfo in that case.
        if (phoneNumberView != null) {
            phoneNumberView.setText("+" + bizInfo.getLoginPhoneInterCode() + " " + bizInfo.getMaskMobile());
        }
    }

    @Override
    public void onBizInfoFailed(Throwable e) {
        // Only a ServerException produces a toast; any other failure is silent. The same holds for
        // the send and verify failures below.
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            showToast(exception.getErrorMsg());
        }
    }

    @Override
    public void onSmsCodeSendFailed(Throwable e) {
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            showToast(exception.getErrorMsg());
        }
    }

    @Override
    public void onSmsCodeSent() {
        // The countdown starts only after the presenter confirms the send, so a failed send leaves
        // the button usable.
        countdownButton.startCountdown();
        showToast(getString(R.string.epassport_phone_captcha, bizInfo.getLoginPhone()));
    }


    @Override
    public void onSmsCodeVerifyFailed(Throwable error) {
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMsg());

        }
    }

    @Override
    public void onCustomerAccountInfoLoaded(CustomerAccountInfo customerAccountInfo) {
        childPresenter.onCustomerAccountInfoLoaded(customerAccountInfo);
    }

    @Override
    public void onSmsCodeVerified() {
        FragmentActivity activity = getActivity();
        // These values are what ModifyForgotResetPasswordFragment.requestModifyPassword later
        // reads back from the activity.
        EPassportModifyForgotPasswordActivity.setInterCode(activity, bizInfo.getLoginPhoneInterCode());
        EPassportModifyForgotPasswordActivity.setPhone(activity, bizInfo.getLoginPhone());
        EPassportModifyForgotPasswordActivity.setSmsCode(activity, smsCodeInput.getText());
        // Moves to the next step only when the host implements StepNavigationListener.
        if (finishCallback != null) {
            finishCallback.onNext();
        }
    }

    @Override
    public void onCustomerCheckError(Throwable e) {
        childPresenter.onCustomerCheckError(e);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }


    private void onPhoneInactiveClick(View view) {
        // Starts the customer-check path, whose results arrive through the onCustomer callbacks
        // and go to childPresenter.
        presenter.queryCustomerAccountInfo(null);
        // click statistics
        Map<String, Object> mGear = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("accountId", accountId);
        mGear.put("custom", custom);
        StatisticsReporter.reportClick("42229325", "c_merchant_6opqtz8l", "b_merchant_ve91k4a3_mc", mGear);
    }

    @Override
    public void onStart() {
        super.onStart();

        // page view statistics
        Map<String,Object> mGear = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        custom.put("accountId", accountId);
        mGear.put("custom", custom);
        StatisticsReporter.reportPageView("42229325", "c_merchant_6opqtz8l", mGear);
    }
}
