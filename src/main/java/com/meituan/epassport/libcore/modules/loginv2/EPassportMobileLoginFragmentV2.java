/*
 * Mobile-number login page where the user picks an area code, enters a phone number, asks for a
 * code by SMS (countdown button) or by voice, and then submits. It does no network work itself:
 * each action goes to the LoginListener set by its creator, with the area code and the phone
 * number stripped of spaces. loginType remembers which delivery was last requested and is sent
 * with the submit. The host starts the resend countdown through startCountdown and can relabel the
 * submit button through setLoginButtonText.
 */
package com.meituan.epassport.libcore.modules.loginv2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.meituan.epassport.libcore.ui.DropDownFactory;
import com.meituan.epassport.libcore.utils.AreaCodes;
import unnamed.EngineHolder2;
import unnamed.ResourceHelper;
import com.meituan.epassport.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.EPassportFormEditText;

import java.util.concurrent.TimeUnit;

public class EPassportMobileLoginFragmentV2 extends BaseFragment {

    private Button loginButton;
    private EPassportFormEditText mobileInput;
    private EPassportFormEditText smsCodeInput;
    private CountdownButton countdownButton;
    private EPassportDropDown interCodeDropDown;
    /**
     * Area code sent with every request. It starts at AreaCodes.defaultCode and changes when a
     * drop-down item is picked; it stays 0 if the drop-down was never set up.
     */
    private int interCode;
    /**
     * Null until setListener is called; while it is null, sending a code and submitting do
     * nothing.
     */
    private LoginListener listener;
    private TextView voiceLoginTv;
    /**
     * Delivery mode of the last requested code, "SMS" or "VOICE". It is sent as the last argument
     * of performLoginByType.
     */
    private String loginType = "SMS";

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public static EPassportMobileLoginFragmentV2 newInstance() {
        return new EPassportMobileLoginFragmentV2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_mobile_login_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The inputs are looked up before the init helpers run, because both helpers return early
        // when their input is null.
        super.onViewCreated(view, savedInstanceState);

        mobileInput = view.findViewById(R.id.ep_input_mobile);
        smsCodeInput = view.findViewById(R.id.ep_input_smscode);
        loginButton = view.findViewById(R.id.mobile_login_btn);
        voiceLoginTv = view.findViewById(R.id.tv_voice_login);

        loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        initInterCodeDropDown();
        initCountdownButton();
        // Throttled to the first click per second, so repeated taps cannot send duplicate logins
        // or voice requests.
        com.jakewharton.rxbinding.view.RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked);
        com.jakewharton.rxbinding.view.RxView.clicks(voiceLoginTv).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onVoiceLoginClicked);
    }

    private void onSubmitClicked(Void v) {
        submitLogin();
    }

    private void onVoiceLoginClicked(Void v) {
        requestVoiceCode();
    }

    private void initInterCodeDropDown() {
        if (mobileInput == null) {
            return;
        }
        // The default code is set only here, so without a mobile input it is never set.
        this.interCode = AreaCodes.defaultCode;
        this.interCodeDropDown = DropDownFactory.create(getActivity(), AreaCodes.codeList,
                getString(R.string.epassport_phone_inter_code_default),
                new DropDownFactory.DropDownItemClickListener() {

                    @Override
                    public void OnItemClick(Object value) {
                        // Values that are not DropDownItems are ignored and the previous code is
                        // kept; a valid pick updates both the shown text and interCode.
                        if (value instanceof DropDownItem) {
                            DropDownItem countryCode = (DropDownItem) value;
                            EPassportMobileLoginFragmentV2.this.interCodeDropDown.setText(countryCode.getText());
                            interCode = countryCode.getCode();
                        }
                    }
                });
        if (this.interCodeDropDown != null) {
            mobileInput.addDropDown(this.interCodeDropDown);
        }
    }

    private void initCountdownButton() {
        if (smsCodeInput == null) {
            return;
        }
        // The resend button is built in code and embedded in the code input. A click requests an
        // SMS code, and when the countdown finishes resetCountdown makes the button clickable
        // again.
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.epassport_sign_up_color_get_captcha));
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ContextCompat.
                getColor(getContext(), R.color.epassport_color_transparent));
        countdownButton.setText(getString(R.string.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setOnClickListener(this::onSendCodeClicked);
        countdownButton.setCompletionListener(this::resetCountdown);
        smsCodeInput.addCountdownButton(countdownButton);
    }

    /**
     * A click does not start the countdown itself; the host calls startCountdown once the code is
     * reported sent.
     */
    private void onSendCodeClicked(View view) {
        if (listener == null) {
            return;
        }
        if (!validateField(mobileInput, true)) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }
        // Spaces are stripped so a formatted entry such as "123 4567 8901" is sent as
        // "12345678901".
        String phone = mobileInput.getText().replace(" ", "");

        loginType = "SMS";
        listener.onSendSmsCode(interCode, phone);
    }

    private void resetCountdown() {
        countdownButton.setButtonEnabled();
    }

    /**
     * Validates both fields, then submits the area code as the type argument, the code as the
     * password, and loginType last; after a voice request the submit carries "VOICE".
     */
    private void submitLogin() {
        if (listener == null) {
            return;
        }
        if (!validateInputs()) {
            return;
        }
        String phone = mobileInput.getText().replace(" ", "");
        String msgCode = smsCodeInput.getText().replace(" ", "");
        listener.performLoginByType(interCode, phone, msgCode, loginType);
    }

    private boolean validateInputs() {
        // The phone is checked first and the code only if the phone passes, so at most one toast
        // appears per tap.
        boolean isPhoneValid = validateField(mobileInput, true);
        if (!isPhoneValid) {
            showToast(R.string.epassport_login_phone_number_hint);
            return false;
        }
        boolean isCaptchaLegal = validateField(smsCodeInput, false);
        if (!isCaptchaLegal) {
            showToast(R.string.epassport_retrieve_code_hint);
            return false;
        }
        return true;
    }

    /**
     * Unlike the SMS path, this validates before checking the listener, and loginType becomes
     * "VOICE" even when no listener is set.
     */
    private void requestVoiceCode() {
        boolean isPhoneValid = validateField(mobileInput, true);
        if (!isPhoneValid) {
            showToast(R.string.epassport_mobile_can_not_be_null);
            return;
        }
        String phone = mobileInput.getText().replace(" ", "");
        // Later logins use the code delivered by voice call
        loginType = "VOICE";
        if (listener != null) {
            listener.onSendVoiceCode(interCode, phone);
        }
    }

    /**
     * A field counts as valid when it is non-empty after spaces are removed; the format is not
     * checked. A null field returns false without marking anything. An empty field, including one
     * with only spaces, gets a phone or code error message chosen by isPhone and is put in error
     * state.
     */
    private boolean validateField(EPassportFormEditText formEditText, boolean isPhone) {
        if (formEditText != null) {
            final String text = formEditText.getText().replace(" ", "");
            if (ResourceHelper.isEmpty(text)) {
                if (isPhone) {
                    formEditText.setErrorMsg(formEditText.getContext().getString(R.string.epassport_register_error_need_phone));
                } else {
                    formEditText.setErrorMsg(formEditText.getContext().getString(R.string.epassport_register_error_need_captcha));
                }
                formEditText.setErrorViewState();
            } else {
                return true;
            }
        }
        return false;
    }

    public void startCountdown() {
        // Guarded because the host can call this before the view exists, when the button has not
        // been built yet.
        if (countdownButton != null) {
            countdownButton.startCountdown();
        }
    }

    public void setLoginButtonText(String confirm) {
        // A call before onViewCreated finds no button and has no effect.
        if(loginButton == null) {
            return;
        }
        loginButton.setText(confirm);
    }
}
