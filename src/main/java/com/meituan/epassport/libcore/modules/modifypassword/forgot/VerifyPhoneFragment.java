/*
 * Drives the phone-verification step of a forgot-password flow. Once the layout exists, it asks
 * the presenter for the account's business info and shows the bound phone. The user requests an
 * SMS code through a countdown button placed inside the code field, then submits the typed code
 * for verification. The presenter reports back through the VerifyPhoneView callbacks, which store
 * bizInfo, start the countdown or show server error messages. bizInfo is shared state read by the
 * send, submit and success paths. On successful verification the inter code, phone and SMS code
 * are stored on the host activity before the navigator is told to move on.
 */
package com.meituan.epassport.libcore.modules.modifypassword.forgot;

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

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import unnamed.ActivityUtils2;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import unnamed.EngineHolder2;

public class VerifyPhoneFragment extends BaseFragment implements VerifyPhoneView, EPassportFormEditText.TextChangeListener {
    /**
     * Set only when the host context implements ForgotPasswordNavigator. It stays null otherwise,
     * and onVerifySuccess then stores the values but does not advance.
     */
    private ForgotPasswordNavigator nextStepListener;
    private VerifyPhonePresenter presenter;
    /**
     * Filled by showBizInfo and null until the presenter answers; the click handlers check it
     * before use.
     */
    private BizInfoResult bizInfo;
    private CountdownButton countdownButton;
    private Button commitButton;
    private TextView phoneNumberView;
    private EPassportFormEditText smsCodeInput;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ForgotPasswordNavigator) {
            nextStepListener = (ForgotPasswordNavigator) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and released in onDestroy. onViewCreated relies on it
        // already existing when it calls loadBizInfo.
        presenter = new VerifyPhonePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_forgot_verify_phone_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smsCodeInput = (EPassportFormEditText) view.findViewById(R.id.ep_input_smscode);
        smsCodeInput.setTextChangeListener(this);
        phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        // Covers a showBizInfo call that arrived before this view existed, since showBizInfo only
        // writes text when phoneNumberView is set. Example: inter code "86" and phone X render as
        // "+86 X".
        if (bizInfo != null) {
            phoneNumberView.setText("+" + bizInfo.getLoginPhoneInterCode() + " " + bizInfo.getLoginPhone());
        }

        setupStepView((StepView) view.findViewById(R.id.step_view));
        // Must come after the smsCodeInput lookup, because the countdown button is attached as a
        // right-side view of that input.
        setupCountdownButton();

        commitButton = (Button) view.findViewById(R.id.commit_btn);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        commitButton.setOnClickListener(this::submitCode);
        // Starts disabled; onTextChanged enables it once the code field holds any text.
        commitButton.setEnabled(false);

        SimpleActionBar actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setLeftClickListener(this::onBackClicked);
        // Called last, so a presenter callback finds every view already bound.
        presenter.loadBizInfo();
    }

    /**
     * Checks for an empty code first, then for missing bizInfo, showing a toast and returning in
     * either case. Otherwise it passes the stored inter code and phone, together with the typed
     * code, to the presenter.
     */
    private void submitCode(View view) {
        if (TextUtils.isEmpty(smsCodeInput.getText())) {
            showToast("请输入验证码");
            return;
        }
        if (bizInfo == null) {
            showToast("该账号未绑定手机号");
            return;
        }
        presenter.verifySmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone(), smsCodeInput.getText());
    }

    private void onBackClicked(View view) {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    private void setupStepView(StepView stepView) {
        stepView.setAdapter(new StepView.StepAdapter() {
            // Two steps: this screen is step 0 and the password change is step 1. Any index of 2
            // or more yields a null title.
            String[] titles = {"验证手机号", "修改密码"};

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public String getTitle(int step) {
                if (step < titles.length) {
                    return titles[step];
                } else {
                    return null;
                }
            }
        });
    }

    @Override
    public void onTextChanged(Editable newString) {
        // Reads the field itself rather than newString. Empty text disables submit, and any
        // non-empty text enables it.
        commitButton.setEnabled(!TextUtils.isEmpty(smsCodeInput.getText()));
    }

    private void setupCountdownButton() {
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setOnClickListener(this::onSendCodeClicked);
        // When the countdown finishes, the button is re-enabled so another code can be requested.
        countdownButton.setCompletionListener(() -> resetCountdownButton());
        smsCodeInput.addRightView(countdownButton);
    }

    private void onSendCodeClicked(View view) {
        // Sending needs both bizInfo and a non-empty phone. An empty phone gets the same toast as
        // missing bizInfo.
        if (bizInfo != null && !TextUtils.isEmpty(bizInfo.getLoginPhone())) {
            presenter.sendSmsCode(bizInfo.getLoginPhoneInterCode(), bizInfo.getLoginPhone());
        } else {
            showToast("该账号未绑定手机号");
        }

    }

    private void resetCountdownButton() {
        countdownButton.setButtonEnabled();
    }

    @Override
    public void showBizInfo(BizInfoResult bizInfo) {
        this.bizInfo = bizInfo;
        if (phoneNumberView != null) {
            phoneNumberView.setText("+" + this.bizInfo.getLoginPhoneInterCode() + " " + this.bizInfo.getLoginPhone());
        }
    }

    @Override
    public void onBizInfoError(Throwable error) {
        // Only a ServerException yields a user-facing message here; any other error type shows
        // nothing.
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMsg());
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown starts only after the presenter reports a successful send, so a failed
        // send leaves the button clickable.
        countdownButton.startCountdown();
        showToast(getString(R.string.epassport_phone_captcha, bizInfo.getLoginPhone()));
    }

    @Override
    public void onSendCodeError(Throwable error) {
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMsg());
        }
    }

    @Override
    public void onVerifySuccess() {
        // The inter code string is parsed to an int, e.g. "86" becomes 86. All three values are
        // stored before onNext is called.
        EPassportModifyForgotPasswordActivity.setInterCode(getActivity(), Integer.parseInt(bizInfo.getLoginPhoneInterCode()));
        EPassportModifyForgotPasswordActivity.setPhone(getActivity(), bizInfo.getLoginPhone());
        EPassportModifyForgotPasswordActivity.setSmsCode(getActivity(), smsCodeInput.getText());
        if (nextStepListener != null) {
            nextStepListener.onNext();
        }
    }

    @Override
    public void onVerifyError(Throwable error) {
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMsg());
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter's creation in onCreate.
        presenter.release();
    }
}
