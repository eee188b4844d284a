/*
 * Verifies an SMS code sent to the phone tied to the account being recovered in the find-password
 * flow. When the view is created, it starts the resend countdown and asks the presenter to load
 * phone info with the host-supplied parameter map; the result arrives through showPhoneHint.
 * Resend and commit both pass that same map to the presenter, and commit first adds the typed code
 * under "sms_code". A successful check reaches onVerifySuccess and advances the host with onNext.
 * The SMS, verify and general error callbacks all go to handleError.
 */
package com.meituan.epassport.modules.password.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.InputClearText;
import com.meituan.epassport.modules.password.contract.FindPasswordStepListener;
import com.meituan.epassport.modules.password.contract.VerifySmsCodeContract;
import com.meituan.epassport.modules.password.presenter.VerifySmsCodePresenter;
import com.meituan.epassport.modules.password.PasswordTracking;
import unnamed.EngineHolder2;
import com.meituan.epassport.track.AnalyticsTracker;
import com.meituan.epassport.utils.ToastUtils;

import java.util.Map;

/**
 * 这个页面负责：
 * 找回密码模块中，向租户指定手机号码发短信的页面
 */
public class VerifySmsCodeForAccountFragment extends BaseFragment implements VerifySmsCodeContract.VerifySmsCodeView {

    private TextView hintView;
    private InputClearText smsInput;
    private CountdownButton countdownButton;
    private Button commitButton;
    private Map<String, String> params;
    private VerifySmsCodePresenter presenter;
    private FindPasswordStepListener listener;
    /**
     * Defaults to 1 without arguments; here it only picks the analytics page ids.
     */
    private int launchType = 1;

    public static VerifySmsCodeForAccountFragment newInstance(int launchType) {
        VerifySmsCodeForAccountFragment fragment = new VerifySmsCodeForAccountFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 1);
        }
        presenter = new VerifySmsCodePresenter(this);
        AnalyticsTracker.trackPageCreate(PasswordTracking.getPageCid(launchType, 1));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.epassport_v2_fragment_verify_sms_for_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintView = view.findViewById(R.id.hint_tv);
        smsInput = view.findViewById(R.id.sms_code_ict);
        countdownButton = view.findViewById(R.id.send_verify_code_btn);
        // The countdown starts as soon as the view is built; onCountdownComplete re-enables the
        // button when it ends.
        countdownButton.startCountdown();
        countdownButton.setCompletionListener(this::onCountdownComplete);
        countdownButton.setOnClickListener(this::onResendClicked);
        commitButton = view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(this::onCommitClicked);
        // params must already be set at this point; the host's onNext sets them before it shows
        // this fragment, which happens before the view is created.
        presenter.loadPhoneInfo(params);
    }

    private void onCountdownComplete() {
        countdownButton.setButtonEnabled();
    }

    private void onResendClicked(View view) {
        // This only asks for a new code; restarting the countdown is left to the contract's
        // startCountdown.
        presenter.sendSmsCode(params);
    }

    private void onCommitClicked(View view) {
        String smsCode = smsInput.getText().toString();
        // An empty code shows a toast and nothing is sent.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(getContext(), getString(R.string.epassport_sms_captcha));
            return;
        }
        // The code is added to the shared map, which then goes to the presenter whole, together
        // with the earlier steps' values.
        params.put("sms_code", smsCode);
        presenter.verifySmsCode(params);
    }

    @Override
    public void startCountdown() {
        // Contract hook that restarts the countdown when the view is asked to.
        countdownButton.startCountdown();
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void showPhoneHint(String mobile) {
        // The given mobile is formatted into the hint string shown above the code input.
        hintView.setText(getString(R.string.epassport_phone_captcha, mobile));
    }

    @Override
    public void showSmsError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onVerifySuccess() {
        if (listener != null) {
            listener.onNext();
        }
    }

    @Override
    public void showVerifyError(Throwable error) {
        handleError(error);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    public void setListener(FindPasswordStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackPageView(PasswordTracking.getPageCid(launchType, 1),
                PasswordTracking.getPageKey(launchType, 1));
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.trackPageDisappear(PasswordTracking.getPageCid(launchType, 1),
                PasswordTracking.getPageKey(launchType, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
